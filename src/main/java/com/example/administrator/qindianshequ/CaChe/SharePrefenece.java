/*
 * Keeps one address string in a private SharedPreferences file named "address", under the key
 * "address". It goes through a lazily created single instance whose editor is made once and reused
 * for every write.
 */
package com.example.administrator.qindianshequ.CaChe;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefenece {
	
	private static SharePrefenece share;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	//构造函数获取shareprefence实例
	private SharePrefenece (Context context){
		sharedPreferences = context.getSharedPreferences("address",Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}
	//获取SharePrefence实例，保证shareprefence只有一个对象
	public static SharePrefenece getInstace(Context context){
		if(share == null){
			share = new SharePrefenece(context);
		}
		return share;
	}

	//将数据写进shareprefence
	public void putAddress(String strAddress){
		// A null address is ignored and the stored value is kept. commit writes synchronously
		// before returning.
		if(strAddress != null){
			editor.putString("address", strAddress);
			editor.commit();
		}
	}
	//获取shareprefence中的数据
	public String getAddress(){
		// Returns an empty string when nothing has been stored yet.
		return sharedPreferences.getString("address", "");
	}
}
