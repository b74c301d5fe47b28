/*
 * Declares the app's HTTP calls as a Retrofit interface. Retrofit builds an implementation at
 * runtime, and each method serializes its @Body object as a POST to the named path under the base
 * URL. It returns an unexecuted Call typed to the response model. Callers must execute or enqueue
 * each Call, and since a Call runs only once, it has to be cloned to repeat a request.
 */
package com.garrilio.upti.retrofit;

import com.garrilio.upti.model.AdRequ;
import com.garrilio.upti.model.AdResp;
import com.garrilio.upti.model.DateRequest;
import com.garrilio.upti.model.DateResponce;
import com.garrilio.upti.model.EarnRequest;
import com.garrilio.upti.model.EarnResponce;
import com.garrilio.upti.model.GroupRequest;
import com.garrilio.upti.model.GroupResponce;
import com.garrilio.upti.model.HistoryRequest;
import com.garrilio.upti.model.HistoryResponce;
import com.garrilio.upti.model.LoginRequest;
import com.garrilio.upti.model.LoginResponce;
import com.garrilio.upti.model.NotiResponce;
import com.garrilio.upti.model.PerformRequest;
import com.garrilio.upti.model.PerformResponce;
import com.garrilio.upti.model.ProfitRequest;
import com.garrilio.upti.model.ProfitResponce;
import com.garrilio.upti.model.RechargeRequest;
import com.garrilio.upti.model.RechargeResponce;
import com.garrilio.upti.model.ReferalRequest;
import com.garrilio.upti.model.ReferalResponce;
import com.garrilio.upti.model.RegisterRequest;
import com.garrilio.upti.model.RegisterResponce;
import com.garrilio.upti.model.RemunerationResponce;
import com.garrilio.upti.model.TaskRequest;
import com.garrilio.upti.model.TaskResponce;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Register and Login add no headers, so their body's Content-Type comes from the converter the
     * Retrofit instance was built with.
     */
    @POST("SignUp")
    Call<RegisterResponce> Register(@Body RegisterRequest req);

    @POST("SignIn")
    Call<LoginResponce> Login(@Body LoginRequest req);

    /**
     * This fixed header pair, repeated on the following annotated methods, is added to every
     * request they make, declaring a JSON body and asking intermediaries not to serve cached
     * replies.
     */
    @Headers({
            "Content-Type: application/json",
            "cache-control:no-cache"
    })
    @POST("UsrReferal")
    Call<ReferalResponce> Referal(@Body ReferalRequest req);

    @Headers({
            "Content-Type: application/json",
            "cache-control:no-cache"
    })
    @POST("EarnData")
    Call<ProfitResponce> Profit(@Body ProfitRequest req);

    @Headers({
            "Content-Type: application/json",
            "cache-control:no-cache"
    })
    @POST("ChildTree")
    Call<GroupResponce> Group(@Body GroupRequest req);

    @Headers({
            "Content-Type: application/json",
            "cache-control:no-cache"
    })
    @POST("TaskProgress")
    Call<EarnResponce> Earn(@Body EarnRequest req);

    /**
     * The method name says recharge, but it posts to WithdrawAppeal; History below reads
     * WdAppealList, so requests filed here are listed there.
     */
    @Headers({
            "Content-Type: application/json",
            "cache-control:no-cache"
    })
    @POST("WithdrawAppeal")
    Call<RechargeResponce> Recharge(@Body RechargeRequest req);

    @Headers({
            "Content-Type: application/json",
            "cache-control:no-cache"
    })
    @POST("WdAppealList")
    Call<HistoryResponce> History(@Body HistoryRequest req);

    @Headers({
            "Content-Type: application/json",
            "cache-control:no-cache"
    })
    @POST("Tasks")
    Call<PerformResponce> UserTask(@Body PerformRequest req);

    /**
     * Remuneration and Task take the same TaskRequest type but post to different paths and parse
     * different response types.
     */
    @Headers({
            "Content-Type: application/json",
            "cache-control:no-cache"
    })
    @POST("Remuneration")
    Call<RemunerationResponce> Remuneration(@Body TaskRequest req);

    @Headers({
            "Content-Type: application/json",
            "cache-control:no-cache"
    })
    @POST("TaskResult")
    Call<TaskResponce> Task(@Body TaskRequest req);

    /**
     * With no body parameter, Retrofit sends this POST with an empty body.
     */
    @POST("Notifications")
    Call<NotiResponce> Notification();

    @POST("Advertcode")
    Call<AdResp> ADDS(@Body AdRequ req);

    @POST("AlternateDt")
    Call<DateResponce> DateChange(@Body DateRequest req);
}
