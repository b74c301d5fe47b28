/*
 * Lists the user's child entries, returned by the Group request, in list_group. onCreateView reads
 * the preferences and places banner ads in two containers. If a connection is available it calls
 * Group; otherwise only a toast appears. Group sends the stored user id and unique key. Its
 * callback either ends the session on an "ex" of "01", reports that there are no children, or
 * rebuilds grouplist and binds it to an AdapterGroup that uses the item_network layout. grouplist
 * is a field that persists across calls and is cleared before each refill.
 */
package com.garrilio.upti.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.garrilio.upti.Adapter.AdapterGroup;
import com.garrilio.upti.Helper.AppUtils;
import com.garrilio.upti.Helper.KeyPrefe;
import com.garrilio.upti.Helper.LoginPrefe;
import com.garrilio.upti.Helper.TokenPrefe;
import com.garrilio.upti.R;
import com.garrilio.upti.activity.LoginActivity;
import com.garrilio.upti.model.GroupRequest;
import com.garrilio.upti.model.GroupResponce;
import com.garrilio.upti.retrofit.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getInterfaceService, used by Group, comes from BasicFragment and supplies the ApiInterface for
 * the request.
 */
public class GroupFragment extends BasicFragment {

    //listview
    private ListView list_group;
    //progressDialog
    private ProgressDialog progressDialog;
    //Array list
    private ArrayList<GroupResponce> grouplist=new ArrayList<>();
    //shared
    private TokenPrefe preftoken;
    private KeyPrefe prefkey;
    /**
     * Supplies the user id for the request, clears the session on "01", and passes getKey_MOb()
     * when an exception is logged.
     */
    private LoginPrefe loginInfo;
    private AdView vad,vad1;
    private LinearLayout adbm,adtp;


    public GroupFragment() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_group, container, false);

        preftoken=new TokenPrefe(getActivity());
        prefkey=new KeyPrefe(getActivity());

        list_group=(ListView)rootView.findViewById(R.id.list_group);

        // Must be set before Group runs below, because the request reads the user id from it.
        loginInfo=new LoginPrefe(getActivity());

        vad=new AdView(getActivity());
        vad1=new AdView(getActivity());

        adbm=(LinearLayout)rootView.findViewById(R.id.adbm);
        adtp=(LinearLayout)rootView.findViewById(R.id.adtp);

        AppUtils.displayBannerAds(getActivity(),adbm,AppUtils.bannerid);
        AppUtils.displayBannerAds(getActivity(),adtp,AppUtils.bannerid);

        if(AppUtils.isConnAvailable(getActivity())){
            //Call api
            Group();
        }else{
            Toast.makeText(getActivity(),"No internet connection",Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    private void Group() {
        AppUtils.progressDialog(getActivity());
        final ApiInterface request= getInterfaceService();

        final GroupRequest group=new GroupRequest();
        group.setmUsr(loginInfo.getKEY_UId());
        group.setAlter(prefkey.getKey_UNIQ());

        // Group returns a Call that has not been sent yet; nothing goes to the server until
        // enqueue.
        Call<GroupResponce> groupcall= request.Group(group);
        groupcall.enqueue(new Callback<GroupResponce>() {
            @Override
            public void onResponse(Call<GroupResponce> call, Response<GroupResponce> response) {
                if(response!=null){
                    if(response.body()!=null){
                        String ex=response.body().getEx();
                        // A non-null ex other than "01" leaves the list as it was.
                        if(ex!=null){
                            // "01" clears the login and opens LoginActivity.
                            if (ex.equalsIgnoreCase("01")) {
                                loginInfo.clearSession();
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
                                    // A null child list shows nothing and keeps any adapter
                                    // already set; an empty list only shows the "No child
                                    // available yet" toast.
                                    if(response.body().getChilds()!=null){
                                        int i =0;
                                        int childs = response.body().getChilds().size();
                                        if(childs  <=0 || response.body()==null){
                                            Toast.makeText(getActivity(),"No child available yet",Toast.LENGTH_SHORT).show();
                                        }else {
                                            // grouplist is initialised once per fragment instance,
                                            // so clearing it keeps a repeated Group call from
                                            // appending to the earlier entries.
                                            grouplist.clear();
                                            // One model is added per child, and each model holds
                                            // the whole child list from the reply; for 3 children,
                                            // grouplist ends with 3 entries that share that list.
                                            for( i=0;i<response.body().getChilds().size();i++) {
                                                GroupResponce model=new GroupResponce();
                                                model.setChilds(response.body().getChilds());
                                                grouplist.add(model);

                                                // The adapter needs the activity as its context, so
                                                // it is built only while getActivity() is non-null.
                                                if(getActivity()!=null){
                                                    AdapterGroup adapter=new AdapterGroup(getActivity(),R.layout.item_network,grouplist);
                                                    list_group.setAdapter(adapter);
                                                }
                                            }
                                        }
                                    }
                                }
                            }catch (Exception e){
                                // Exceptions while building the list go to AppUtils.GetException1,
                                // tagged "ChildTree".
                                AppUtils.GetException1(getActivity(),e,"ChildTree",loginInfo.getKey_MOb());
                            }

                        }
                    }else{
                        // Retrofit gives a null body for a non-2xx status; such a reply closes the
                        // dialog and shows a server error.
                        AppUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(),"Server Error", Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<GroupResponce> call, Throwable t) {
                // On a transport failure the call is marked cancelled and the existing list is
                // left untouched.
                call.cancel();
                AppUtils.dismissProgressDialog();
                Toast.makeText(getActivity(),"Server Error", Toast.LENGTH_LONG).show();

            }
        });
    }

}
