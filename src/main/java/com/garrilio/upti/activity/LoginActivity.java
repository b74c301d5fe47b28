/*
 * Runs the sign-in screen. On start it builds a random key from characters supplied by a native
 * library. It jumps straight to NewsActivity when a login flag is already stored, and it reads the
 * device ID into AppUtils.imei once the phone-state permission is available. The login button
 * sends the mobile number, password, device ID and a stored UNIQ key to the server through
 * Retrofit, and the reply's flag and info text decide between saving the session and showing an
 * error cue. The UNIQ key is built once by interleaving the native key() string with the random
 * comkey, so genestring must run before the first Login.
 */
package com.garrilio.upti.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fxn.cue.Cue;
import com.fxn.cue.enums.Duration;
import com.fxn.cue.enums.Type;
import com.garrilio.upti.Helper.AppUtils;
import com.garrilio.upti.Helper.KeyPrefe;
import com.garrilio.upti.Helper.LoginPrefe;
import com.garrilio.upti.Helper.TokenPrefe;
import com.garrilio.upti.R;
import com.garrilio.upti.model.LoginRequest;
import com.garrilio.upti.model.LoginResponce;
import com.garrilio.upti.retrofit.ApiInterface;

import java.security.SecureRandom;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends AppCompatActivity {

    private EditText ed_mob, ed_pass;
    /**
     * Character buffers that uniq fills from key() and comkey before interleaving them.
     */
    char[] data, data1;
    private String mobile, pass;
    /**
     * result starts empty and uniq appends to it without resetting, so a repeated uniq call in the
     * same instance continues the same string; comkey holds the random string made by genestring.
     */
    private String result = "", resultfinal, comkey;

    private LoginPrefe preflogin;
    private Button btn_login;
    private TextView txt_register;
    String flag, info;

    /**
     * Token prefs TokenPrefe
     */
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;
    public static String AccessToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws when
        // the content view is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        prefkey = new KeyPrefe(LoginActivity.this);
        preflogin = new LoginPrefe(LoginActivity.this);
        preftoken = new TokenPrefe(LoginActivity.this);

        ed_mob = (EditText) findViewById(R.id.ed_mob);
        ed_pass = (EditText) findViewById(R.id.ed_pass);
        btn_login = (Button) findViewById(R.id.btn_login);
        txt_register = (TextView) findViewById(R.id.txt_register);
        // Runs before any login so comkey is set by the time uniq reads it; uniq calls
        // comkey.toCharArray() and needs a non-null value.
        genestring();

        // There is no return after finish(), so the permission request and listener setup below
        // still run in this instance.
        if (preflogin.islogin()) {
            Intent intent = new Intent(LoginActivity.this, NewsActivity.class);
            startActivity(intent);
            finish();
        }
        // On API 23+ the phone-state permission is asked for at runtime with request code 0, and
        // the device ID is read later in onRequestPermissionsResult; older versions grant it at
        // install, so it is read at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                                Manifest.permission.READ_PHONE_STATE},
                        0);
            } else {
                getdeviceid();
            }
        } else {
            // pre-Marshmallow
            getdeviceid();
        }
        txt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read on every click, so the latest typed values are sent.
                mobile = ed_mob.getText().toString();
                pass = ed_pass.getText().toString();
                if (AppUtils.isConnAvailable(LoginActivity.this)) {
                    Login(mobile, pass);
                } else {
                    Toast.makeText(LoginActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Builds a string as long as keycombine(), each character picked independently with
     * SecureRandom from that same string, so characters may repeat. If keycombine() is empty the
     * loop never runs and comkey becomes empty.
     */
    private String genestring() {
        final String ALLOWED_CHARACTERS = keycombine();
        StringBuilder randStr = new StringBuilder();
        Random rnd = new SecureRandom();
        while (randStr.length() < ALLOWED_CHARACTERS.length()) { // length of the random string.
            // nextFloat() is in [0,1), so the index stays within 0..length-1; with length 4 and a
            // draw of 0.6 the index is (int) 2.4 = 2.
            int index = (int) (rnd.nextFloat() * ALLOWED_CHARACTERS.length());
            randStr.append(ALLOWED_CHARACTERS.charAt(index));
        }
        comkey = randStr.toString();
        return comkey;
    }

    static {
        // Loads the native library when the class is first loaded, before any of the native
        // methods below can be called; if it cannot be found, class loading fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    public native String MainString();

    public native String key();

    public native String keycombine();

    @Override
    protected void onDestroy() {
        // Closes any progress dialog left by Login so it does not outlive the activity.
        AppUtils.dismissProgressDialog();
        super.onDestroy();
    }


    /**
     * Shows a progress dialog that both callbacks dismiss, then sends the request asynchronously;
     * Retrofit on Android delivers the callbacks on the main thread, so they can touch views.
     */
    private void Login(String mobile, final String pass) {
        AppUtils.progressDialog(LoginActivity.this);
        // The UNIQ key is built only when none is stored yet, so it stays the same across later
        // logins.
        if (prefkey.getKey_UNIQ().equalsIgnoreCase("")) {
            uniq();
        }
        ApiInterface apiService = getInterfaceService();
        LoginRequest request = new LoginRequest();
        request.setSigninId(mobile);
        request.setSigninPwd(pass);
        request.setmUsrImei(AppUtils.imei);
        request.setAlter(prefkey.getKey_UNIQ());
        Call<LoginResponce> call2 = apiService.Login(request);
        call2.enqueue(new Callback<LoginResponce>() {
            @Override
            public void onResponse(Call<LoginResponce> call2, Response<LoginResponce> response) {
                if (response != null) {
                    try {
                        AppUtils.dismissProgressDialog();
                        // A reply without a body (for example a non-2xx status) makes body() null,
                        // and the resulting exception is handled by the catch below after the
                        // dialog has already been dismissed.
                        flag = response.body().getFlag();
                        info = response.body().getInfo();
                        preflogin.setKEY_Referral(response.body().getmUsrReferal());
                        preflogin.setKEY_UId(response.body().getmUsr());
                        // Replies are matched on the flag plus the start of the server's info
                        // text. Success stores the login flag, mobile, password and device ID,
                        // then moves on. A reply that matches no branch shows nothing.
                        if (flag.equalsIgnoreCase("0") && info.startsWith("SignIn Succ")) {
                            preflogin.setUserlogin(true);
                            preflogin.setKey_MOb(mobile);
                            preflogin.setKey_Pass(pass);
                            preflogin.setKey_IMEI(AppUtils.imei);
                            Intent intent = new Intent(LoginActivity.this, NewsActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (flag.equalsIgnoreCase("1") && info.startsWith("Please SignIn wi")) {

                            Cue.init().with(LoginActivity.this).setMessage("Please Sign with registerd device").setType(Type.DANGER).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();

                        } else if (flag.equalsIgnoreCase("1") && info.startsWith("Not valid In")) {
                            Cue.init().with(LoginActivity.this).setMessage("You have Enter Wrong UserName And Password").setType(Type.DANGER).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();
                        } else if (flag.equalsIgnoreCase("1") && info.startsWith("Not valid mU")) {
                            Cue.init().with(LoginActivity.this).setMessage("Not valid user").setType(Type.DANGER).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();
                        }
                    } catch (Exception e) {
                        // Picks the exception reporter by whether a mobile number has been stored
                        // from an earlier successful login.
                        if (preflogin.getKey_MOb().equals("")) {
                            AppUtils.GetException(LoginActivity.this, e, "SignIn");
                        } else {
                            AppUtils.GetException1(LoginActivity.this, e, "SignIn", preflogin.getKey_MOb());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponce> call2, Throwable t) {
                AppUtils.dismissProgressDialog();
                call2.cancel();
                Toast.makeText(LoginActivity.this, "Server Error", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Interleaves key() with comkey, one character from each in turn, for as many characters as
     * key() has. With key "ABC" and comkey "xy" the result is "AxByC"; comkey characters past
     * key's length are dropped. The value is stored in KeyPrefe, and uniq calls itself again if
     * the stored value reads back empty.
     */
    private void uniq() {
        data = key().toCharArray();
        data1 = comkey.toCharArray();
        for (int i = 0; i < data.length; i++) {
            result = result + data[i];
            if (i < data1.length) {
                result = result + data1[i];
            }
        }
        resultfinal = result;
        prefkey.setKey_UNIQ(resultfinal);
        if (prefkey.getKey_UNIQ().equalsIgnoreCase("")) {
            uniq();
        }
    }

    /**
     * Lint is silenced because both callers run only when READ_PHONE_STATE is granted or on
     * versions that grant it at install.
     */
    @SuppressLint("MissingPermission")
    private void getdeviceid() {
        TelephonyManager telephonyManager =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        AppUtils.imei = telephonyManager.getDeviceId();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0, used in onCreate, is handled; a denied or empty result leaves
        // AppUtils.imei unchanged.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getdeviceid();
            }
        }
    }
    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
            // Finishes this activity and every activity below it in the same task, so back leaves
            // the app.
            finishAffinity();
    }

    /**
     * Builds a new Retrofit client on every call, using AppUtils.appurl as the base URL and Gson
     * for JSON conversion.
     */
    public ApiInterface getInterfaceService() {
        final Retrofit adapter = new Retrofit.Builder()
                .baseUrl(AppUtils.appurl)
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiInterface service = adapter.create(ApiInterface.class);

        return service;
    }

}
