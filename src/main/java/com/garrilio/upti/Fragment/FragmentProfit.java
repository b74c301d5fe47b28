/*
 * Shows three figures for the logged-in user: total, current balance and used, fetched once when
 * the view is created. onCreateView reads the login and key preferences, fills two banner
 * containers with ads and, only when a connection is available, calls Profit; otherwise a toast is
 * shown and the text views keep their layout text. Profit posts the stored user id and unique key
 * through the interface from getInterfaceService and handles the reply in a Retrofit callback. An
 * "ex" of "01" ends the session and returns to LoginActivity, while a 200 reply without "ex" fills
 * the text views.
 */
package com.garrilio.upti.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garrilio.upti.model.ProfitRequest;
import com.garrilio.upti.model.ProfitResponce;
import com.garrilio.upti.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProfit extends BasicFragment {


    //txt
    private TextView total_txt,remain_txt,use_txt;
    /**
     * Read in onCreateView; supplies the user id for the request, clears the session on "01", and
     * passes getKey_MOb() when an exception is logged.
     */
    private LoginPrefe preflogin;
    private KeyPrefe prefkey;
    private TokenPrefe preftoken;
    private AdView vad,vad1;

    private LinearLayout adbm,adtp;

    ProgressDialog pdialog;
    public FragmentProfit() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.profit_fragment, container, false);

        preflogin=new LoginPrefe(getActivity());
        preftoken=new TokenPrefe(getActivity());
        prefkey=new KeyPrefe(getActivity());

        total_txt=(TextView) rootView.findViewById(R.id.total_txt);
        remain_txt=(TextView) rootView.findViewById(R.id.remain_txt);
        use_txt=(TextView) rootView.findViewById(R.id.use_txt);

        vad=new AdView(getActivity());
        vad1=new AdView(getActivity());

        adbm=(LinearLayout)rootView.findViewById(R.id.adbm);
        adtp=(LinearLayout)rootView.findViewById(R.id.adtp);

        AppUtils.displayBannerAds(getActivity(),adbm,AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(),adtp,AppUtils.bannerid);

        // The request runs only when AppUtils reports a connection and is not retried, so the
        // figures stay as laid out until the view is created again.
        if(AppUtils.isConnAvailable(getActivity())){
            Profit();
        }else{
            Toast.makeText(getActivity(),"No internet connection",Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    /**
     * Sends the stored user id and unique key. The progress dialog opened here is closed only on
     * failure, on a reply without a body, or on a 200 reply without an "ex" value.
     */
    private void Profit() {
        // The dialog is shown through AppUtils, which also closes it; the callbacks call
        // AppUtils.dismissProgressDialog, not a field of this fragment.
        AppUtils.progressDialog(getActivity());
        ApiInterface request= getInterfaceService();

        final ProfitRequest profit=new ProfitRequest();
        profit.setmUsr(preflogin.getKEY_UId());
        profit.setAlter(prefkey.getKey_UNIQ());

        //Profit call
        Call<ProfitResponce> profitcall= request.Profit(profit);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, which is why the callbacks can set views directly.
        profitcall.enqueue(new Callback<ProfitResponce>() {
            @Override
            public void onResponse(Call<ProfitResponce> call, Response<ProfitResponce> response) {

                // Retrofit gives a null body for a non-2xx status, so such replies take the server
                // error branch below.
                if(response!=null && response.body()!=null){
                    String ex=response.body().getEx();
                    if(ex!=null){
                        // Only "01" is acted on; any other non-null ex leaves the views unchanged.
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
                            // In this branch the body is already known to be non-null, so only the
                            // status code is checked; the three strings are shown as received,
                            // without formatting.
                            if(response.code()==200){
                                AppUtils.dismissProgressDialog();

                                String enall= response.body().getEnAll();
                                String curbal=response.body().getEnCrntBal();
                                String enuse=response.body().getEnUsed();

                                total_txt.setText(enall);
                                remain_txt.setText(curbal);
                                use_txt.setText(enuse);
                            }
                        }catch (Exception e){
                            // Any exception while reading the body or setting the views goes to
                            // AppUtils.GetException1 with the tag "EarnData" and getKey_MOb().
                            AppUtils.GetException1(getActivity(),e,"EarnData",preflogin.getKey_MOb());
                        }

                    }
                }else{
                    AppUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(),"Server Error", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ProfitResponce> call, Throwable t) {
                // Marks the failed call as cancelled; the same Call object is not used again.
                call.cancel();
                AppUtils.dismissProgressDialog();
                Toast.makeText(getActivity(),"Server Error", Toast.LENGTH_LONG).show();
            }
        });
    }

}
