/*
 * Process-wide holder for the current loginModel, created lazily with double-checked locking on a
 * volatile field. The model is null until setmLoginModel is called. RefreshToken reads the id and
 * mobile from the model held here.
 */
package com.example.administrator.qindianshequ.Instance;

import com.example.administrator.qindianshequ.Model.loginModel;

public class userLoginIntance {

    private loginModel mUserIno;

    private volatile static userLoginIntance singleton = null;

    private userLoginIntance() {

    }

    public static userLoginIntance getInstance() {
        if (singleton == null) {
            synchronized (userLoginIntance.class) {
                if (singleton == null) {
                    singleton = new userLoginIntance();
                }
            }
        }
        return singleton;
    }

    public void setmLoginModel(loginModel mLoginModel) {
        this.mUserIno = mLoginModel;
    }

    public loginModel getmLoginModel() {
        return mUserIno;
    }

}
