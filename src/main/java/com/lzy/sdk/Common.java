/*
 * Keeps process-wide SDK settings in public static fields and builds service URLs from them. Each
 * path method appends a fixed script name to a base field at the moment it is called, so the
 * result reflects whatever base was last assigned. Most use iServiceUrlNormal with a leading
 * slash, while getAgentInforPath and getAgentAdPath append without one to iServiceUrlUpdate and
 * iServiceUrlAdert. split is a standalone helper that cuts a string on a literal separator.
 */
package com.lzy.sdk;

import java.util.ArrayList;

public class Common {

	public static final int ZHIBO_STR_INFO = 1012;
	public static final int ZHIBO_STR_ERROR = 1013;
	public static final int ZHIBO_CLI_STOP = 1014;
	public static final int ZHIBO_CLI_RESTART = 1015;
	public static final int ZHIBO_CLI_INITSUCCESS = 1016;
	public static final int DISMISS_DIALOG = 1017;
	public static final int USER_NOT_VERIFIED = 1018;
	public static final int CALL_OUT =9010;
	public static final int HANG_UP = 9011;
	public static final int GETSIPACCOUNT_SUCCESS = 9012;
	public static final int GETSIPACCOUNT_FAILED = 9013;
	public static final int INIT_SIP = 9014;

	// 电话号码
	public static String iMyPhoneNumber = "";// 用户手机号
	// IP地址
	public static String iServiceUrlNormal = "";// 正常的服务器IP
	public static String iServiceUrlAdert = "";// 有广告服务器接口
	public static String iServiceUrlUpdate = "http://update.callservice.example:8008/";// 版本更新接口
	// 渠道号
	public static String iAgentId = "";
	public static String iIMSI = "";
	// 手机型号
	public static String iModel = "";
	public static String iMultiAgent = "1";
	public static String iCertification = "";
	public static String iPlatform = "android";
	
	public static String iSecondAgent;
	
	//标示智博SDK是否成功初始化
	public static boolean isInitZHIBOSDK = false;
	
	public static boolean isGetSipAccountOk = false;
	
	public static String mIp ="";
	public static int mPort =0;
	public static String mAccount ="";
	public static String mPassWord ="";
	//是否在通话中
	public static boolean mInCallStatu = false;
	
	// 充值
	public static String RechargeAccountPath() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(iServiceUrlNormal).append("/pay.php");
		return strBuff.toString();
	}

	// 用户绑定
	public static String binDingNumberPath() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(iServiceUrlNormal).append("/login.php");
		return strBuff.toString();
	}

	// 推荐用户
	public static String recom() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(iServiceUrlNormal).append("/recom.php");
		return strBuff.toString();
	}

	// 查询余额
	public static String queryBalancePath() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(iServiceUrlNormal).append("/balance.php");
		return strBuff.toString();
	}

	// 拨打电话
	public static String makeCallPath() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(iServiceUrlNormal).append("/call.php");
		return strBuff.toString();
	}

	// 获取代理商地址等信息
	public static String getAgentInforPath() {
		StringBuffer strBuff = new StringBuffer();
		// No slash is inserted here, so iServiceUrlUpdate must end with one, as its initial value
		// does.
		strBuff.append(iServiceUrlUpdate).append("phoneapi/extapi.php");
		return strBuff.toString();
	}
	
	// 获取消息
	public static String getMsgPath() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(iServiceUrlNormal).append("/getmsg.php");
		return strBuff.toString();
	}

	// 获取代理商广告
	public static String getAgentAdPath() {
		StringBuffer strBuff = new StringBuffer();
		// Likewise no slash is inserted, so iServiceUrlAdert must end with one for the path to
		// join correctly.
		strBuff.append(iServiceUrlAdert).append("vipsystem/ad.php");
		return strBuff.toString();
	}

	// 更新证书
	public static String updateCertPath() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(iServiceUrlNormal).append("/updatecert.php");
		return strBuff.toString();
	}

	// 修改密码
	public static String modifyPath() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(iServiceUrlNormal).append("/modipass.php");
		return strBuff.toString();
	}

	// 获取密码
	public static String getpwdPath() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(iServiceUrlNormal).append("/getpass.php");
		return strBuff.toString();
	}

	// 分割字符串
	public static String[] split(String string, String endString) {

		// Returns null, not an empty array, when either argument is null.
		if (null == string || null == endString) {
			return null;
		}

		ArrayList<String> strList = new ArrayList<String>();

		while (true) {
			// Matches the literal text of endString, not a regex, and keeps empty pieces. For
			// example, split("a,b,", ",") takes "a", then "b", then the remaining "", and returns
			// three elements.
			int ret = string.indexOf(endString);
			if (ret == -1) {
				// The remainder after the last separator, or the whole string if none occurs, is
				// always the last element, so the result has one more element than there are
				// matches.
				strList.add(string);
				break;
			} else {
				// 截取字符串，添加到strlist中
				strList.add(string.substring(0, ret));
				// 获取endString之后所有的字符串
				string = string.substring(ret + endString.length());
			}
		}
		return strList.toArray(new String[0]);
	}

}
