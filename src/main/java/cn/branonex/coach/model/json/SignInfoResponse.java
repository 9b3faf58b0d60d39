/*
 * Reply whose "data" object maps to SignData, reading have_sign as a boolean, tip as a string and
 * points as an int.
 */
package cn.branonex.coach.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInfoResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private SignData data;

    public SignData getData() {
        return data;
    }

    public void setData(SignData data) {
        this.data = data;
    }

    public static class SignData {

        /**
         * haveSign defaults to false and points to 0 when their keys are absent, so a missing
         * value looks the same as a real false or zero.
         */
        @Expose
        @SerializedName("have_sign")
        private boolean haveSign;

        @Expose
        @SerializedName("tip")
        private String tip;

        @Expose
        @SerializedName("points")
        private int points;

        public boolean getHaveSign() {
            return haveSign;
        }

        public void setHaveSign(boolean haveSign) {
            this.haveSign = haveSign;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

    }
}
