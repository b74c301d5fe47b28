/*
 * Lets the user request a recharge of an amount, after first asking the server whether one is
 * allowed. onCreateView calls Renumeration when online. Its reply either shows an info text and
 * disables btn_recahrge (flag "1"), or enables the button, stores the PRID and fills in the amount
 * (flag "0"). A click reads edt_amount into rsvalue; if that is non-empty and the device is
 * online, Recharge sends it with the stored prid, user id, unique key and getKey_MOb(). The reply
 * text is kept in responce and shown by serverrespon in a non-cancelable dialog whose confirm
 * button runs Renumeration again, so the button state is refreshed after each recharge.
 */
package com.garrilio.upti.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.garrilio.upti.Helper.AppUtils;
import com.garrilio.upti.Helper.KeyPrefe;
import com.garrilio.upti.Helper.LoginPrefe;
import com.garrilio.upti.Helper.TokenPrefe;
import com.garrilio.upti.R;
import com.garrilio.upti.activity.LoginActivity;
import com.garrilio.upti.model.RechargeRequest;
import com.garrilio.upti.model.RechargeResponce;
import com.garrilio.upti.model.RemunerationResponce;
import com.garrilio.upti.model.TaskRequest;
import com.garrilio.upti.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecahrgeFragment extends BasicFragment {
    private LoginPrefe preflogin;
    private ProgressDialog progressDialog;
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;

    private Button btn_recahrge;
    private EditText edt_amount;
    private AdView vad,vad1;

    private LinearLayout adbm,adtp;
    /**
     * rsvalue holds the amount read on the last click, prid the value from the last flag "0"
     * remuneration reply (null until one arrives), and responce the info text of the last recharge
     * reply.
     */
    private String rsvalue, prid,responce;

    private String RechargeAmt;

    public RecahrgeFragment() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_recagre, container, false);

        preflogin=new LoginPrefe(getActivity());
        prefkey=new KeyPrefe(getActivity());
        progressDialog=new ProgressDialog(getActivity());
        preftoken=new TokenPrefe(getActivity());

        edt_amount=(EditText)rootView.findViewById(R.id.edt_amount);

        //button
        btn_recahrge=(Button)rootView.findViewById(R.id.btn_recahrge);

        vad=new AdView(getActivity());
        vad1=new AdView(getActivity());

        adbm=(LinearLayout)rootView.findViewById(R.id.adbm);
        adtp=(LinearLayout)rootView.findViewById(R.id.adtp);

        AppUtils.displayBannerAds(getActivity(),adbm,AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(),adtp,AppUtils.bannerid);


        // With no connection nothing is requested and no toast is shown, so the button keeps its
        // layout state.
        if(AppUtils.isConnAvailable(getActivity())){
            Renumeration();
        }

        btn_recahrge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rsvalue=edt_amount.getText().toString();
                // Only an empty field is rejected; text of spaces passes and is sent as typed.
                if(rsvalue==null || rsvalue.length()<=0){
                    Toast.makeText(getActivity(),"Enter Amount",Toast.LENGTH_SHORT).show();
                }else{
                    // Clicks while offline are ignored without a message.
                    if(AppUtils.isConnAvailable(getActivity())){
                        Recharge();
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Asks the server whether a recharge is available and sets the button and amount field from
     * the reply; it runs from onCreateView and again after each recharge dialog is confirmed.
     */
    private void Renumeration() {
        AppUtils.progressDialog(getActivity());
        ApiInterface request= getInterfaceService();

        // The remuneration request reuses TaskRequest, filled with the same user id and unique key
        // as the other requests.
        final TaskRequest Remuneration=new TaskRequest();
        Remuneration.setmUsr(preflogin.getKEY_UId());
        Remuneration.setAlter(prefkey.getKey_UNIQ());

        Call<RemunerationResponce> Remunerationcall= request.Remuneration(Remuneration);
        Remunerationcall.enqueue(new Callback<RemunerationResponce>() {
            @Override
            public void onResponse(Call<RemunerationResponce> call, Response<RemunerationResponce> response) {

                if(response!=null && response.body()!=null){
                    String ex=response.body().getEx();
                    if(ex!=null){
                        if (ex.equalsIgnoreCase("01")) {
                            preflogin.clearSession();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }else{
                        try{
                            if(response.code()==200){
                                AppUtils.dismissProgressDialog();
                                String flag=response.body().getFlag();
                                // flag is read without a null check, so a null flag throws inside
                                // the try and is logged under "Remuneration"; a flag other than
                                // "1" or "0" leaves the button and field as they were.
                                if(flag.equalsIgnoreCase("1")){
                                    // With flag "1" the amount field shows the server's info
                                    // message instead of an amount, and the button is disabled so
                                    // no recharge can be sent.
                                    edt_amount.setText(response.body().getInfo());
                                    btn_recahrge.setEnabled(false);
                                    btn_recahrge.setClickable(false);
                                }else if(flag.equalsIgnoreCase("0")){
                                    btn_recahrge.setEnabled(true);
                                    btn_recahrge.setClickable(true);
                                    // prid is kept for the next Recharge call; the field is
                                    // prefilled with RechargeAmt, which the user can still edit
                                    // before clicking.
                                    prid=response.body().getPRID();
                                    edt_amount.setText(response.body().getRechargeAmt());
                                }
                            }
                        }catch (Exception e){
                            AppUtils.GetException1(getActivity(),e,"Remuneration",preflogin.getKey_MOb());
                        }
                    }
                }else{
                    AppUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(),"Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RemunerationResponce> call, Throwable t) {
                call.cancel();
                AppUtils.dismissProgressDialog();
                Toast.makeText(getActivity(),"Server Error", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Sends the amount captured at click time together with the prid from the last remuneration
     * reply, then hands the reply text to serverrespon.
     */
    private void Recharge(){
        AppUtils.progressDialog(getActivity());
        ApiInterface request= getInterfaceService();

        final RechargeRequest recharge=new RechargeRequest();
        recharge.setmUsr(preflogin.getKEY_UId());
        recharge.setAlter(prefkey.getKey_UNIQ());
        recharge.setSigninId(preflogin.getKey_MOb());
        // rsvalue was read at click time, so editing the field after the click does not change
        // this request.
        recharge.setEnamt(rsvalue);
        recharge.setPRID(prid);
        // The operator id is sent as the fixed value "1".
        recharge.setOpId("1");

        Call<RechargeResponce> rechargecall= request.Recharge(recharge);
        rechargecall.enqueue(new Callback<RechargeResponce>() {
            @Override
            public void onResponse(Call<RechargeResponce> call, Response<RechargeResponce> response) {
                // Only a 200 reply shows the result dialog; any other is a server error.
                AppUtils.dismissProgressDialog();
                if(response.code()==200){
                    // The info text is stored in the field first, because serverrespon reads it
                    // from there.
                    responce=response.body().getInfo();
                    serverrespon();
                }else{
                    Toast.makeText(getActivity(),"Server Error", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<RechargeResponce> call, Throwable t) {
                call.cancel();
                AppUtils.dismissProgressDialog();
                Toast.makeText(getActivity(),"Server Error", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Shows responce in the recharge_dialog layout. With setCancelable(false), only btnconfirm
     * closes the dialog, and that click reloads the remuneration state through Renumeration.
     */
    private void serverrespon() {
        View convertView = getLayoutInflater().inflate(R.layout.recharge_dialog, null);

        final Button btnconfirm = (Button) convertView.findViewById(R.id.btnconfirm);
        final TextView responcetxt=(TextView)convertView.findViewById(R.id.responcetext);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(convertView);
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        dialog.show();
        // The text is set after show(); the view belongs to the dialog, so the visible dialog
        // still updates.
        responcetxt.setText(responce);

        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Renumeration();
            }
        });
    }

}
