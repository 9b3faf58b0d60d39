/*
 * Computes lowercase hexadecimal MD5 digests of UTF-8 strings and of streams, and returns an empty
 * string when hashing fails.
 */
package cn.branonex.coach.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {
	private static char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	
	public static String toHexString(byte[] b){
        String result="";
        for(int i=0;i<b.length;i++){
            // (b + 256) & 0xff maps a signed byte to 0 to 255, then /16 and %16 pick the high and
            // low hex digits; e.g. -1 gives "ff" and 10 gives "0a".
            result=result+HEX_DIGITS[((b[i]+256)&0xff)/16]+HEX_DIGITS[((b[i]+256)&0xff)%16];
        }
        return result;
    }
	
    public static String md5(String s){
    	try{
    		MessageDigest md = MessageDigest.getInstance("MD5");
    		md.update(s.getBytes("UTF-8"));
    		return toHexString( md.digest());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return "";
    }
    
    public static String md5Stream(InputStream inputStream) {
		try {
			byte[] buffer = new byte[4096];
			MessageDigest md = MessageDigest.getInstance("MD5");
			int read = 0;
			// The stream is read in 4096-byte chunks and closed on every path, so the caller must
			// not use it afterwards.
			while ((read = inputStream.read(buffer)) != -1) {
				md.update(buffer, 0, read);
			}
			inputStream.close();
			return toHexString(md.digest());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
    }
}
