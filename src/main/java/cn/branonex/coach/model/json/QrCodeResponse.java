/*
 * Reply whose "data" object holds one string under the key "qrcode", reached as
 * getData().getQrcode(); getData() is null when data is missing, so check it first.
 */
package cn.branonex.coach.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QrCodeResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	QrCodeData data;

	public QrCodeData getData() {
		return data;
	}

	public void setData(QrCodeData data) {
		this.data = data;
	}

	public class QrCodeData {
		@Expose
		@SerializedName("qrcode")
		String qrcode;

		public String getQrcode() {
			return qrcode;
		}

		public void setQrcode(String qrcode) {
			this.qrcode = qrcode;
		}

	}

}
