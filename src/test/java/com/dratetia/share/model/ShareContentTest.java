package com.dratetia.share.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareContentTest {
	/** WeChat reads 0 resource, 1 file, 2 URL; QQ/QZone and Weibo read 0 resource, 1 URL, 2 file. */
	@Test
	public void imageTypeCodesPerHandler() {
		ShareMessage file = new ShareMessage();
		file.setImagePath("/sdcard/tmp.jpg");
		ShareMessage url = new ShareMessage();
		url.setImageUrl("http://127.0.0.1/a.png");
		for (int wechat : new int[]{4, 8, 16}) {
			assertEquals(1, new ShareContent(file, wechat).getImageType());
			assertEquals(2, new ShareContent(url, wechat).getImageType());
		}
		for (int other : new int[]{1, 2, 32}) {
			assertEquals(2, new ShareContent(file, other).getImageType());
			assertEquals(1, new ShareContent(url, other).getImageType());
		}
		assertEquals(0, new ShareContent(new ShareMessage(), 4).getImageType());
	}
}
