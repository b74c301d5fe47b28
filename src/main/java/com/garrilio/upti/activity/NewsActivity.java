/*
 * Shows the notification list after login, with banner ads at the top and bottom and a button that
 * opens CustumDrawerActivity. When a connection is available, onCreate fetches notifications
 * through the inherited getInterfaceService() and fills the ListView via AdapterNotification. A
 * reply whose ex field is "01" clears the stored session and sends the user back to LoginActivity.
 * Back asks for confirmation before ending the app.
 */
package com.garrilio.upti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.garrilio.upti.Adapter.AdapterNotification;
import com.garrilio.upti.Helper.AppUtils;
import com.garrilio.upti.Helper.LoginPrefe;
import com.garrilio.upti.R;
import com.garrilio.upti.model.NotiResponce;
import com.garrilio.upti.retrofit.ApiInterface;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsActivity extends BasicActivity {
    private LinearLayout adtp, adbm;
    private AdView pad, pad1;
    private ListView list_news;
    private Button btn_start;
    private LoginPrefe preflogin;
    /**
     * Backing list for the adapter; it is cleared before each refill so a second successful reply
     * does not add to the old entries.
     */
    private ArrayList<NotiResponce> notilist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        preflogin = new LoginPrefe(this);
        pad = new AdView(NewsActivity.this);
        pad1 = new AdView(NewsActivity.this);
        adtp = (LinearLayout) findViewById(R.id.adtp);
        adbm = (LinearLayout) findViewById(R.id.adbm);

        btn_start = (Button) findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsActivity.this, CustumDrawerActivity.class);
                startActivity(intent);
            }
        });

        list_news = (ListView) findViewById(R.id.list_news);

        // Notifications and both banner ads load only when a connection is present; otherwise only
        // a toast is shown.
        if (AppUtils.isConnAvailable(NewsActivity.this)) {
            getNews();
            AppUtils.displayBannerAds(NewsActivity.this, adtp, AppUtils.bannerid);
            AppUtils.displayBannerAds(NewsActivity.this, adbm, AppUtils.bannerid);
        } else {
            Toast.makeText(this, "no internet conncetion", Toast.LENGTH_SHORT).show();
        }
    }

    private void getNews() {
        ApiInterface apiService = getInterfaceService();
        Call<NotiResponce> callback = apiService.Notification();
        callback.enqueue(new Callback<NotiResponce>() {
            @Override
            public void onResponse(Call<NotiResponce> call, Response<NotiResponce> response) {
                if (response != null && response.body() != null) {
                    // A non-null ex field takes precedence over the notification data. Only "01"
                    // is acted on, and any other non-null value leaves the screen as is.
                    String ex = response.body().getEx();
                    if (ex != null) {
                        if (ex.equalsIgnoreCase("01")) {
                            Toast.makeText(NewsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            preflogin.clearSession();
                            Intent intent = new Intent(NewsActivity.this, LoginActivity.class);
                            // CLEAR_TOP with NEW_TASK starts login on top of a cleared stack, and
                            // finish() removes this screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        try {
                            // Only a 200 status fills the list; any exception thrown while reading
                            // the data, such as a null notification list, goes to the catch and is
                            // reported with the stored mobile number.
                            if (response.code() == 200) {
                                notilist.clear();
                                // Each pass adds a wrapper holding the whole notification list, so
                                // 3 notifications give 3 entries that each refer to all 3. The
                                // adapter is rebuilt on every pass, and the last one sees the
                                // finished list; an empty list sets no adapter.
                                for (int i = 0; i < response.body().getNotificationlists().size(); i++) {
                                    NotiResponce notiResponce = new NotiResponce();
                                    notiResponce.setNotificationlists(response.body().getNotificationlists());
                                    notilist.add(notiResponce);
                                    if (NewsActivity.this != null) {
                                        AdapterNotification adapter = new AdapterNotification(
                                                NewsActivity.this, R.layout.listitem_notification1, notilist);
                                        list_news.setAdapter(adapter);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.GetException1(NewsActivity.this, e, "Notifications", preflogin.getKey_MOb());
                        }
                    }
                } else {
                    Toast.makeText(NewsActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<NotiResponce> call, Throwable t) {
                // A transport failure only cancels the call and shows a toast; the list stays as
                // it was.
                call.cancel();
                Toast.makeText(NewsActivity.this, "Server Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens a cancellable confirm dialog. Cancel does nothing. Ok finishes this activity
        // and the rest of the task, then ends the process with System.exit(0).
        new FancyAlertDialog.Builder(this)
                .setTitle("Alert")
                .setBackgroundColor(Color.parseColor("#000000"))
                .setMessage("Do you really want to Exit ?")
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#000000"))
                .setPositiveBtnText("Ok")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                .setAnimation(Animation.SIDE)
                .isCancellable(true)
                .setIcon(R.drawable.ic_star_border_black_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        finish();
                        finishAffinity();
                        System.exit(0);
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                    }
                })
                .build();

    }

}
