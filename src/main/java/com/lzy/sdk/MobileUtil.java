/*
 * Helpers for device contacts, phone-number checks and hashing; the only shared state is the click
 * timer. Contacts are written through the platform contacts provider, either as one batch or as
 * three separate inserts, and they are found or deleted by exact display name. Carrier detection
 * works locally, by matching the first three or four digits of an 11-digit number, or remotely, by
 * parsing a lookup service's reply. Both paths return the integer carrier codes, which
 * getMobileTypebyInt turns into labels.
 */
package com.lzy.sdk;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileUtil {
	/**
	 * Carrier codes shared by the local and remote lookups and by getMobileTypebyInt; UNKNOWN is
	 * -1, which matches none of that method's switch cases.
	 */
	public static final int CMCC = 0;// 移动
	public static final int TELECOM = 1;// 电信
	public static final int UNICOM = 2;// 联通
	public static final int UNKNOWN = -1;// 未知
	/**
	 * Time in milliseconds of the last click that isFastClick accepted, touched only inside that
	 * synchronized method; it starts at 0, so the first call is never fast.
	 */
	private static long lastClickTime;  

	/**
	 * Operation 0 inserts the raw contact, and every data row back-references index 0 so the
	 * provider fills in the id it just generated. Returns the result count, which is 2 plus one
	 * per number (two numbers give 4). Returns 0 when applyBatch returns null or throws
	 * IllegalArgumentException; other exceptions reach the caller.
	 */
	public static int batchAddContact(Context context,String[] phoneNumbers,String name) throws OperationApplicationException, RemoteException {  
		ContentResolver resolver = context.getContentResolver();  
		        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();  
		        ContentProviderOperation.Builder builder;  
		         int rawContractInsertIndex = operations.size(); 
		         builder = ContentProviderOperation  
		                .newInsert(RawContacts.CONTENT_URI)  //raw_contact 主表的uri
		                .withValue(RawContacts.ACCOUNT_TYPE, null)  // accountType  传null
		                .withValue(RawContacts.ACCOUNT_NAME, null);  //accountName 传null
		        operations.add(builder.build());  
		        //添加name
		        builder = ContentProviderOperation  
			                .newInsert(Data.CONTENT_URI)  //data 数据表的uri
			                .withValueBackReference(  
			                        StructuredName.RAW_CONTACT_ID,
			                        rawContractInsertIndex) //表示刚添加的raw_contact  下标
			                .withValue(Data.MIMETYPE,  
			                		StructuredName.CONTENT_ITEM_TYPE) //mime类型 ,不同的数据不同的字段对应不同的mime 
			                .withValue(StructuredName.DISPLAY_NAME, name);  //显示名称
			        operations.add(builder.build());  
	        //添加phoneNumber
			 if(phoneNumbers==null||"".equals(phoneNumbers)){}else{
			        // Each number becomes its own mobile-type Phone row under the same raw
			        // contact; a null array adds none, which leaves a contact with only a name.
			        for (int i = 0; i < phoneNumbers.length; i++) {  
				         builder = ContentProviderOperation  
				                .newInsert(Data.CONTENT_URI)  //data 数据表的uri
				                .withValueBackReference(  
				                		  Data.RAW_CONTACT_ID,
					                        rawContractInsertIndex) // 表示刚添加的raw_contact  下标
				                .withValue(Data.MIMETYPE,  
				                		Phone.CONTENT_ITEM_TYPE) //mime类型 ,不同的数据不同的字段对应不同的mime 
				                .withValue(Phone.NUMBER, phoneNumbers[i])  
				                .withValue(Phone.TYPE, Phone.TYPE_MOBILE);  
				        operations.add(builder.build());
			        } 
			 }
			        wrap:try{
			        	ContentProviderResult[] results  =  resolver.applyBatch(  
				                ContactsContract.AUTHORITY, operations);  
				        if(results==null) {
				        	break wrap;
				        }else{
				        	 for(ContentProviderResult result:results){
					        	 Log.e("URI:"+result.uri, "count:"+result.count);
					        }  
					        return results.length;  
				        }
			        }catch(IllegalArgumentException e){
			        	e.printStackTrace();
			        }
			       return 0;
	 }  
	
	/**
	 * getApplicationInfo throws NameNotFoundException for an unknown package, leaving bl false.
	 * GET_UNINSTALLED_PACKAGES also counts packages that were uninstalled with their data kept.
	 * Null or empty names return false without a lookup.
	 */
	public static boolean checkAPP(Context context, String packageName) {  
			  boolean bl = false;
			 if(packageName == null || "".equals(packageName)) {
			      return false;
			  }
			try {
				context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				bl = true;
			} catch (NameNotFoundException e) {
			} 
		  return bl;
		 }
	  /**
	   * Handles every contact whose display name equals name exactly, one batch per match: the
	   * batch deletes its raw contacts, then its data rows, both selected by contact id. A failing
	   * batch is printed and the loop goes on. Returns the last id handled, so a cursor yielding 5
	   * then 9 gives "9", or "0" when nothing matched or the cursor was null.
	   */
	  public static String deleteContact(Context ctx,String name){
		    String contactId ="0";
		    // String.valueOf turns a null name into the text "null", so the query looks for a
		    // contact literally named that instead of failing.
		    Cursor cursor = ctx.getContentResolver().query(Contacts.CONTENT_URI, new String[]{Contacts._ID}, Contacts.DISPLAY_NAME + "=?", new String[]{String.valueOf(name)}, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
					
					ArrayList <ContentProviderOperation> ops = new ArrayList <ContentProviderOperation> ();

					ops.add(ContentProviderOperation.newDelete(RawContacts.CONTENT_URI)
							.withSelection(RawContacts.CONTACT_ID + "=" + contactId, null)
							.build());
					ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
							.withSelection(ContactsContract.Data.CONTACT_ID + "=" + contactId, null)
							.build());
					try {
						ctx.getContentResolver().applyBatch(android.provider.ContactsContract.AUTHORITY, ops);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return contactId;
		  }
	/**
	 * 根据联系人名字获取ID
	 * @param ctx
	 * @param name
	 * @return id
	 */
	public static String getContactID(Context ctx,String name){
		    // Uses the same exact-name query as deleteContact but returns only the first row's id;
		    // "-1", not deleteContact's "0", signals no match or a null cursor.
		    Cursor cursor = ctx.getContentResolver().query(
		    		Contacts.CONTENT_URI, new String[]{Contacts._ID}, Contacts.DISPLAY_NAME + "=?", new String[]{String.valueOf(name)}, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					return cursor.getString(cursor.getColumnIndex(Contacts._ID));
				}
			}
			return "-1";
	}

	/**
	 * Returns the MD5 of srcString's UTF-8 bytes as 32 lowercase hex characters, or null if the
	 * algorithm or charset is unavailable; a null srcString throws NullPointerException.
	 */
	public static String getMD5ForMiMiCall(String srcString) {
		MessageDigest digest = null;
		byte[] buffer = null;
		String digestString = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			buffer = digest.digest(srcString.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return digestString;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return digestString;
		}
		// Each byte needs two hex characters, so a 16-byte digest needs 32; b & 0xff reads the
		// byte as unsigned, so -1 becomes 255 and prints ff.
		StringBuilder sb = new StringBuilder(buffer.length << 1);
		for (byte b : buffer) {
			// toHexString drops leading zeros, so values below 16 get a '0' first: 0x0a prints as
			// 0a, not a.
			if ((b & 0xff) < 0x10)
				sb.append('0');
			sb.append(Integer.toHexString(b & 0xff));
		}
		digestString = sb.toString();
		return digestString;
	}

	/**
	 * 根据号段获取手机号的运营商类型
	 * @param txt
	 * @return
	 */
	public static int getMobileType(String txt) {
		// Trace: "+8613812345678" passes the length check, loses + and then 86 to become
		// "13812345678", is all digits, and its prefix 138 sets b, so the result is CMCC.
		txt = txt.trim();
		int type = UNKNOWN;
		// This check runs before the prefixes are stripped, so it rejects only input that is short
		// even with them; the exact-11 check below decides the rest.
		if (txt == null || txt.length() < 11) {
			type = UNKNOWN;
			System.out.println("length<11");
			return type;
		}
		if(txt.startsWith("+")){txt=txt.substring(1);}
		if(txt.startsWith("86")){txt=txt.substring(2);}
		if (txt.length() != 11) {
			type = UNKNOWN;
			System.out.println("not = 11");
			return type;
		}
		if (!isNum(txt)) {
			type = UNKNOWN;
			System.out.println(" not num");
			return type;
		}
		
		// prefixSegC feeds the three-digit lists. prefixSegD feeds the 1340–1348 list, which needs
		// its own flag because 134 is not listed as a whole. Each flag stops its later checks once
		// it is set.
		String prefixSegC = txt.substring(0, 3);
		String prefixSegD = txt.substring(0, 4);
		boolean b = false;
		if (!b) {
			if (prefixSegC.equals("135")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("136")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("137")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("138")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("139")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("147")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("150")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("151")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("152")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("157")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("158")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("159")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("182")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("187")) {
				b = true;
			}
		}
		if (!b) {
			if (prefixSegC.equals("188")) {
				b = true;
			}
		}

		// c covers four-digit prefixes 1340 through 1348, which also map to CMCC; 1349 matches no
		// list and yields UNKNOWN.
		boolean c = false;
		if (!c) {
			if (prefixSegD.equals("1340")) {
				c = true;
			}
		}
		if (!c) {
			if (prefixSegD.equals("1341")) {
				c = true;
			}
		}
		if (!c) {
			if (prefixSegD.equals("1342")) {
				c = true;
			}
		}
		if (!c) {
			if (prefixSegD.equals("1343")) {
				c = true;
			}
		}
		if (!c) {
			if (prefixSegD.equals("1344")) {
				c = true;
			}
		}
		if (!c) {
			if (prefixSegD.equals("1345")) {
				c = true;
			}
		}
		if (!c) {
			if (prefixSegD.equals("1346")) {
				c = true;
			}
		}
		if (!c) {
			if (prefixSegD.equals("1347")) {
				c = true;
			}
		}
		if (!c) {
			if (prefixSegD.equals("1348")) {
				c = true;
			}
		}

		boolean u = false;
		if (!u) {
			if (prefixSegC.equals("130")) {
				u = true;
			}
		}
		if (!u) {
			if (prefixSegC.equals("131")) {
				u = true;
			}
		}
		if (!u) {
			if (prefixSegC.equals("132")) {
				u = true;
			}
		}
		if (!u) {
			if (prefixSegC.equals("145")) {
				u = true;
			}
		}
		if (!u) {
			if (prefixSegC.equals("155")) {
				u = true;
			}
		}
		if (!u) {
			if (prefixSegC.equals("156")) {
				u = true;
			}
		}
		if (!u) {
			if (prefixSegC.equals("185")) {
				u = true;
			}
		}
		if (!u) {
			if (prefixSegC.equals("186")) {
				u = true;
			}
		}

		boolean t = false;
		if (!t) {
			if (prefixSegC.equals("133")) {
				t = true;
			}
		}
		if (!t) {
			if (prefixSegC.equals("153")) {
				t = true;
			}
		}
		if (!t) {
			if (prefixSegC.equals("180")) {
				t = true;
			}
		}
		if (!t) {
			if (prefixSegC.equals("189")) {
				t = true;
			}
		}
		// The four lists share no prefix, so at most one flag is set and the order of this chain
		// does not change the result.
		if (b) {
			type = CMCC;
		} else if (c) {
			type = CMCC;
		} else if (u) {
			type = UNICOM;
		} else if (t) {
			type = TELECOM;
		} else {
			type = UNKNOWN;
		}
		return type;
	}

	/**
	 * 判断是否为数字
	 * @param txt
	 * @return true or false
	 */
	private static boolean isNum(String txt) {
		// Returns false at the first character Character.isDigit rejects; that method also accepts
		// digits from other scripts, and an empty string returns true.
		boolean bl = false;
		for (int i = 0; i < txt.length(); i++) {
			bl = Character.isDigit(txt.charAt(i));
			if (!bl) {
				return bl;
			}
		}
		return true;
	}

	/**
	 * Fetches the number's carrier label from a remote lookup service on the calling thread,
	 * blocking until the reply is read. Any failure while fetching or parsing is printed and gives
	 * UNKNOWN. A reply that parses but lacks catName throws JSONException.
	 */
	public static int getMobileTypeByTaoBao(String mobile)
			throws MalformedURLException, JSONException {
		String url = "http://tcc.taobao.com/cc/json/mobile_tel_segment.htm?tel="
				+ mobile;
		StringBuffer sb = new StringBuffer();
		URL u = new URL(url);
		JSONObject jsonObj = null;
		try {
			InputStream is = u.openStream();
			String returnStr;
			BufferedReader br = new BufferedReader(new InputStreamReader(is,
					"gb2312"));
			while ((returnStr = br.readLine()) != null) {
				sb.append(returnStr);
			}
			is.close();
			br.close();
			// Replaces the leading text (an underscore, fourteen word characters, then a run of
			// underscores, spaces or equals signs) with "[". The next line closes the bracket, so
			// the reply parses as a one-element JSON array.
			returnStr = sb.toString().replaceAll("^[__]\\w{14}+[_ = ]+", "[");
			returnStr = returnStr + "]";
			JSONArray jsonArray = new JSONArray(returnStr);
			jsonObj = jsonArray.getJSONObject(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jsonObj == null) {
			return UNKNOWN;
		}
		String catName = jsonObj.getString("catName");
		int type = UNKNOWN;
		if (catName.equals("中国移动")) {
			type = CMCC;
		} else if (catName.equals("中国电信")) {
			type = TELECOM;
		} else if (catName.equals("中国联通")) {
			type = UNICOM;
		}
		return type;
	}

	/**
	 * 根据ID获取数值对应的名字
	 * 
	 * @param type
	 * @return
	 */
	public static String getMobileTypebyInt(int type) {
		String str = "未知";
		switch (type) {
		case CMCC:// 0
			str = "中国移动";
			break;
		case TELECOM:// 1
			str = "中国电信";
			break;
		case UNICOM:// 2
			str = "中国联通";
			break;
		}
		return str;
	}

	/**
	 * Makes three separate inserts instead of a batch. First comes an empty raw contact, whose new
	 * id parseId reads from the returned uri. Then comes a name row that sets only GIVEN_NAME,
	 * then a mobile phone row. Only the last insert catches exceptions; earlier failures reach the
	 * caller.
	 */
	public static void insertContact(Context context,String phoneNum, String name) {
		ContentResolver resolver = context.getContentResolver();
		//插入raw_contacts表，并获取_id属性
		ContentValues values = new ContentValues();
		
		Uri rawContactUri = resolver.insert(RawContacts.CONTENT_URI, values);
		long contact_id =  ContentUris.parseId(rawContactUri);
		
		//插入data表
		values.clear();
		values.put(Data.RAW_CONTACT_ID, contact_id);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.GIVEN_NAME, name);
		resolver.insert(ContactsContract.Data.CONTENT_URI, values);
 
		values.clear();
		values.put(Data.RAW_CONTACT_ID, contact_id);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, phoneNum);
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		try{
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true within 500 ms of the last accepted click; a rejected call does not move
	 * lastClickTime. With a click accepted at 1000 ms, a call at 1300 returns true, and one at
	 * 1600 returns false and becomes the new reference.
	 */
	public synchronized static boolean isFastClick() {  
	        long time = System.currentTimeMillis();     
	        if ( time - lastClickTime < 500) {     
	            return true;     
	        }     
	        lastClickTime = time;     
	        return false;     
	    }     
	public static boolean isMobile(String tel) {
		// The whole string must match: a leading 1, one character from the bracketed class, then
		// nine digits, 11 characters in all, so + or 86 prefixes fail.
		Pattern pattern = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");
		Matcher matcher = pattern.matcher(tel);
		return matcher.matches();
	}
}
