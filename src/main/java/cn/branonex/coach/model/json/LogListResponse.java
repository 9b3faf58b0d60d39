/*
 * Paged operation log reply: Gson maps "data" to a LogPage, whose "total" key becomes a count and
 * whose "rows" array becomes the list of OperationLog returned by getLogs.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.OperationLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogListResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private LogPage data;

    public LogPage getData() {
        return data;
    }

    public void setData(LogPage data) {
        this.data = data;
    }

    public static class LogPage {

        @Expose
        @SerializedName("total")
        private int total;

        /**
         * Read from the JSON key rows even though the field and accessors are named logs; renaming
         * the field is harmless, but changing the annotation breaks parsing.
         */
        @Expose
        @SerializedName("rows")
        List<OperationLog> logs;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<OperationLog> getLogs() {
            return logs;
        }

        public void setLogs(List<OperationLog> logs) {
            this.logs = logs;
        }

    }
}
