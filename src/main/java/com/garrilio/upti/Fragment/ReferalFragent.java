/*
 * Lets the user view and change a referral code. onCreateView fills edt_referal with the referral
 * stored in LoginPrefe and places banner ads. A click on btn_update reads the field and, when it
 * is non-empty and a connection is available, calls UpdateRef; otherwise a Cue warning or a toast
 * is shown. UpdateRef sends the user id, the unique key and the typed code. The callback maps the
 * reply's flag and the start of its info text to one of three Cue messages, and stores the new
 * code locally only on success. An "ex" of "01" instead clears the session and opens
 * LoginActivity.
 */
package com.garrilio.upti.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fxn.cue.Cue;
import com.fxn.cue.enums.Duration;
import com.fxn.cue.enums.Type;
import com.google.android.gms.ads.AdView;
import com.garrilio.upti.Helper.AppUtils;
import com.garrilio.upti.Helper.KeyPrefe;
import com.garrilio.upti.Helper.LoginPrefe;
import com.garrilio.upti.Helper.TokenPrefe;
import com.garrilio.upti.R;
import com.garrilio.upti.activity.LoginActivity;
import com.garrilio.upti.model.ReferalRequest;
import com.garrilio.upti.model.ReferalResponce;
import com.garrilio.upti.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferalFragent extends BasicFragment {

    //editext
    private EditText edt_referal;
    //button
    private Button btn_update;
    //shared preferance
    private LoginPrefe preflogin;
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;
    /**
     * referal holds the text read on the last click, which is both what UpdateRef sends and what
     * it stores on success; flag and info hold the values from the last reply.
     */
    private String referal,flag,info;
    //ad
    private LinearLayout tpads,btmad;
    private AdView vad,vad1;

    public ReferalFragent() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_referal, container, false);
        preflogin=new LoginPrefe(getActivity());
        preftoken=new TokenPrefe(getActivity());
        prefkey=new KeyPrefe(getActivity());

        vad=new AdView(getActivity());
        vad1=new AdView(getActivity());

        btmad=(LinearLayout)rootView.findViewById(R.id.btmad);
        tpads=(LinearLayout)rootView.findViewById(R.id.tpads);

        AppUtils.displayBannerAds(getActivity(),btmad,AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(),tpads,AppUtils.bannerid);



        edt_referal=(EditText) rootView.findViewById(R.id.edt_referal);
        btn_update=(Button) rootView.findViewById(R.id.btn_update);

        // Shows the locally stored code, which changes only after a successful update below.
        edt_referal.setText(preflogin.getKEY_Referral());

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                referal=edt_referal.getText().toString();
                // Only an empty field is rejected; the text is sent untrimmed.
                if(referal.length()>0){
                    if(AppUtils.isConnAvailable(getActivity())){
                        UpdateRef();
                    }else{
                        Toast.makeText(getActivity(),"No internet connection",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Cue.init()
                            .with(getActivity())
                            .setMessage("Please enter referral code")
                            .setType(Type.WARNING)
                            .setDuration(Duration.SHORT)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
            }
        });
        return rootView;
    }

    /**
     * Sends the typed code and reports the server's verdict; the stored referral changes only on
     * the success case.
     */
    private void UpdateRef() {
        AppUtils.progressDialog(getActivity());
        ApiInterface request= getInterfaceService();

        // This local request variable shadows the referal field, so the field is reached as
        // this.referal here and as ReferalFragent.this.referal inside the callback.
        final ReferalRequest referal=new ReferalRequest();
        referal.setmUsr(preflogin.getKEY_UId());
        referal.setAlter(prefkey.getKey_UNIQ());
        referal.setmUsrReferal(this.referal);

        //Referal call
        Call<ReferalResponce> referalcall= request.Referal(referal);
        referalcall.enqueue(new Callback<ReferalResponce>() {
            @Override
            public void onResponse(Call<ReferalResponce> call, Response<ReferalResponce> response) {
                if(response!=null && response.body()!=null){
                    // The try covers the whole reply, so a null flag or info is reported under
                    // "UsrReferal" and not thrown out of the callback.
                    try{
                        String ex=response.body().getEx();
                        if(ex!=null){
                            // "01" clears the login and opens LoginActivity.
                            if (ex.equalsIgnoreCase("01")) {
                                preflogin.clearSession();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }else{
                            if(response.code()==200){
                                AppUtils.dismissProgressDialog();
                                flag=response.body().getFlag();
                                info=response.body().getInfo();

                                // Success needs both flag "0" and info starting with "ReferalCo";
                                // flag "0" with any other info shows nothing and keeps the old
                                // stored code.
                                if(flag.equalsIgnoreCase("0")&& info.startsWith("ReferalCo")){
                                    // Stores the code that was sent, so edt_referal shows it the
                                    // next time the view is created.
                                    preflogin.setKEY_Referral(ReferalFragent.this.referal);
                                    Cue.init()
                                            .with(getActivity())
                                            .setMessage("Referral code successfully updated")
                                            .setType(Type.SUCCESS)
                                            .setDuration(Duration.SHORT)
                                            .setGravity(Gravity.BOTTOM)
                                            .show();
                                }

                                // The three checks are separate prefix tests on info, so a flag
                                // "1" reply whose info matches neither prefix shows no message.
                                if(flag.equalsIgnoreCase("1")&& info.startsWith("Please Enter the R")){
                                    Cue.init()
                                            .with(getActivity())
                                            .setMessage("Please Enter ReferralCode")
                                            .setType(Type.WARNING)
                                            .setDuration(Duration.SHORT)
                                            .setGravity(Gravity.BOTTOM)
                                            .show();
                                }
                                if(flag.equalsIgnoreCase("1")&&info.startsWith("Please Enter ano")){
                                    Cue.init()
                                            .with(getActivity())
                                            .setMessage("Please enter another referralcode")
                                            .setType(Type.WARNING)
                                            .setDuration(Duration.SHORT)
                                            .setGravity(Gravity.BOTTOM)
                                            .show();
                                }
                            }
                        }
                    }catch (Exception e){
                        AppUtils.GetException(getActivity(),e,"UsrReferal");
                    }
                }else{
                    // Retrofit gives a null body for a non-2xx status; such a reply closes the
                    // dialog and shows a server error.
                    AppUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(),"Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ReferalResponce> call, Throwable t) {
                // On a transport failure the dialog is closed and the stored code stays unchanged.
                call.cancel();
                AppUtils.dismissProgressDialog();
                Toast.makeText(getActivity(),"Server Error", Toast.LENGTH_LONG).show();
            }
        });
    }


}
