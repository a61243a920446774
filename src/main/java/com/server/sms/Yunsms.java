/*
 * Sends an SMS verification code through an HTTP gateway and prints the first line of its reply.
 * The request URL carries the account id, an MD5 hash of the password, an encode=utf8 parameter,
 * the phone number and the message text with the code embedded.
 */
package com.server.sms;

import com.server.Tools.MD5Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Yunsms {
	public static void sendSms(String phone,String yanzhengma) throws IOException {
		//1:基础url地址
		StringBuffer baseUrl = new StringBuffer("http://http.yunsms.cn/tx/?");
		//2:md5加密
		String md5 = MD5Utils.md5Password("YOUR_SMS_PASSWORD");
		System.out.println("afaafawf");
		//3:拼接用户名和密码
		StringBuffer loginParams = baseUrl.append("uid=YOUR_SMS_UID").append("&pwd="+md5);
		//4:发送短信
		String content = "您好 您的验证码为："+yanzhengma+"（90秒内有效），为了保证您的账户安全,请勿向任何人提供此验证码。感谢您使用示例商城！【示例商城】";
		// Only the message text is URL-encoded; the phone number is appended as given.
		StringBuffer sendSMSParams = loginParams.append("&encode=utf8").append("&mobile="+phone).append("&content="+URLEncoder.encode(content));
		URL url = new URL(sendSMSParams.toString());
		HttpURLConnection urlcone = (HttpURLConnection)url.openConnection();
		urlcone.setRequestMethod("POST");
		//5：获取返回值
		BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
		// The finally block closes the reader and disconnects even when reading fails.
		try {
			String inputLine = in.readLine();
			System.out.println("短信的内容"+inputLine);
		} finally {
			in.close();
			urlcone.disconnect();
		}
	}
}
