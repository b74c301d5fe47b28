/*
 * Runs the registration form. It checks the password, mobile number, name and password
 * confirmation locally, then posts those fields with email, referral code and AppUtils.imei to the
 * server through Retrofit. The reply's flag and the start of its info text decide between
 * returning to LoginActivity and showing an error cue. The device ID sent is the value held in
 * AppUtils.imei, which LoginActivity fills from TelephonyManager. Back always returns to
 * LoginActivity.
 */
package com.garrilio.upti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import com.garrilio.upti.R;
import com.garrilio.upti.model.RegisterRequest;
import com.garrilio.upti.model.RegisterResponce;
import com.garrilio.upti.retrofit.ApiInterface;

import es.dmoral.toasty.Toasty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterActivity extends AppCompatActivity {
    private EditText  ed_name, ed_pass, ed_cpass, ed_mob,ed_email,ed_referal;
    private String pass, confirmpass, mobile, email,name,refere;
    private Button btn_register;
    String flag, info;
    private TextView txttitel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txttitel= (TextView) findViewById(R.id.txttitel);
        ed_referal= (EditText) findViewById(R.id.ed_referal);
        ed_name= (EditText) findViewById(R.id.ed_name);
        ed_mob= (EditText) findViewById(R.id.ed_mob);
        ed_email= (EditText) findViewById(R.id.ed_email);
        ed_pass= (EditText) findViewById(R.id.ed_pass);
        ed_cpass= (EditText) findViewById(R.id.ed_cpass);
        btn_register= (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refere = ed_referal.getText().toString();
                name= ed_name.getText().toString();
                email = ed_email.getText().toString();
                pass = ed_pass.getText().toString();
                mobile = ed_mob.getText().toString();
                confirmpass = ed_cpass.getText().toString();
                // Only the first failing check in the order password, mobile, name, confirmation
                // shows a message. For example, an empty password with a bad mobile number reports
                // only the password. Email and referral code are sent unchecked.
                if (Validpass(pass) == false || ValidMob(mobile)== false || ValidFullname(name)== false || ValidPassMatch(pass,confirmpass)== false)
                {
                    if (Validpass(pass) == false) {
                        Cue.init().with(RegisterActivity.this).setMessage("Please enter valid Password.").setType(Type.INFO).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();
                    }
                    else if (ValidMob(mobile)== false) {
                        Cue.init().with(RegisterActivity.this).setMessage("Please enter valid mobile no").setType(Type.INFO).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();
                    }
                    else if (ValidFullname(name)== false) {
                        Cue.init().with(RegisterActivity.this).setMessage("Please enter valid name").setType(Type.INFO).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();
                    }
                    else if (ValidPassMatch(pass,confirmpass)== false) {
                        Cue.init().with(RegisterActivity.this).setMessage("Password not match").setType(Type.INFO).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();
                    }
                }
                else {
                    UserReg(refere,name,email,pass,mobile);
                }
            }
        });
    }

    private void UserReg(String refere,String name, String email,String pass,String mobile) {
        AppUtils.progressDialog(RegisterActivity.this);
        ApiInterface apiService = getInterfaceService();
        RegisterRequest request = new RegisterRequest();
        request.setmUsrReferal(refere);
        request.setFirstName(name);
        // The whole name from the single name field goes in as the first name, and the last name
        // is sent empty.
        request.setLastName("");
        request.setSigninPwd(pass);
        request.setmUsrImei(AppUtils.imei);
        request.setmUserEmail(email);
        request.setSigninId(mobile);
        Call<RegisterResponce> call2 = apiService.Register(request);
        call2.enqueue(new Callback<RegisterResponce>() {
            @Override
            public void onResponse(Call<RegisterResponce> call2, Response<RegisterResponce> response) {
                // The dialog is closed before the reply is checked, so it disappears on every
                // outcome.
                AppUtils.dismissProgressDialog();
                // The body, flag and info are all checked for null, so any missing part shows the
                // Server Error toast instead of throwing.
                if (response != null && response.body() != null && response.body().getFlag() != null
                        && response.body().getInfo() != null) {
                    flag = response.body().getFlag();
                    info = response.body().getInfo();
                    // Success shows a cue and returns to LoginActivity; the three known failure
                    // texts each get their own cue, and any other reply shows nothing.
                    if (flag.equalsIgnoreCase("0") && info.startsWith("You are Successfully r")){
                        Cue.init().with(RegisterActivity.this).setMessage("Succesfully register!").setType(Type.SUCCESS).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();
                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (flag.equalsIgnoreCase("1") && info.startsWith("Please use new D")) {
                        Cue.init().with(RegisterActivity.this).setMessage("Your Device is Already Registered").setType(Type.DANGER).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();
                    } else if (flag.equalsIgnoreCase("1") && info.startsWith("Please enter new")) {
                        Cue.init().with(RegisterActivity.this).setMessage("Mobile Number Already Registered").setType(Type.DANGER).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();
                    } else if (flag.equalsIgnoreCase("1") && info.startsWith("Parent is not Av")) {
                        Cue.init().with(RegisterActivity.this).setMessage("Invalid Invitational Code").setType(Type.DANGER).setDuration(Duration.SHORT).setGravity(Gravity.CENTER).show();
                    }
                } else {
                    Toasty.error(RegisterActivity.this, "Server Error", Toast.LENGTH_SHORT, true).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponce> call2, Throwable t) {
                AppUtils.dismissProgressDialog();
                call2.cancel();
                Toasty.error(RegisterActivity.this, "Server Error", Toast.LENGTH_SHORT, true).show();
            }

        });

    }



    // validation of mobile number
    private boolean ValidMob(String mobile) {
        // Requires exactly ten digits and nothing else: "0123456789" passes, while "+10123456789"
        // or a nine-digit number fails.
        String PHONE_PATTERN = "^[0-9]{10}$";
        Pattern pattern = Pattern.compile(PHONE_PATTERN);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    // validation of Password
    private boolean Validpass(String pass) {
        // Any non-empty password passes; a single character is enough.
        return pass != null && pass.length() > 0;
    }

    // validation of fullName
    private boolean ValidFullname(String name) {
        // Needs at least one character, and all must be ASCII letters or whitespace: "ab cd"
        // passes, "ab1" and "" fail, and a name made only of spaces also passes.
        String NAME_PATTERN = "^[a-zA-Z\\s]+";
        Pattern pattern = Pattern.compile(NAME_PATTERN);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    // validation of ConfirmPassword
    private boolean ValidPassMatch(String pass, String confirmpass) {
        // Exact, case-sensitive comparison; "Abc" and "abc" do not match.
        return pass.equals(confirmpass);
    }



    @Override
    public void onBackPressed() {
        // Back opens LoginActivity and finishes this screen instead of just returning to the
        // previous screen.
        Intent intent=new Intent(RegisterActivity.this,LoginActivity.class);
        startActivity(intent);
        finish();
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
