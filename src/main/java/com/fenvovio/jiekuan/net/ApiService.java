/*
 * Retrofit endpoints of the app, resolved against the base URL of the Retrofit instance that
 * creates them. FormUrlEncoded methods send their Field parameters as a form body, and GET methods
 * send Query parameters in the URL. getRoll sends one object as its body through the Retrofit
 * converter. Each method returns a Call that callers run with enqueue.
 */
package com.fenvovio.jiekuan.net;

import com.fenvovio.jiekuan.entity.AddBrowseEntity;
import com.fenvovio.jiekuan.entity.BaseEntity;
import com.fenvovio.jiekuan.entity.BaseSuccessEntity;
import com.fenvovio.jiekuan.entity.RollRawEntity;
import com.fenvovio.jiekuan.entity.RollingEntity;
import com.fenvovio.jiekuan.entity.SellEmptyEntity;
import com.fenvovio.jiekuan.entity.SystemMsgEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    @FormUrlEncoded
    @POST("app/agree")
    Call<BaseEntity<String>> isAgree(@Field("channel") int channel, @Field("is_agree") int isAgree);

    @GET("app/systemMsg")
    Call<BaseSuccessEntity<SystemMsgEntity>> getSystemMsg(@Query("id") String id, @Query("type") String type, @Query("status") String status);

    @FormUrlEncoded
    @POST("app/download")
    Call<BaseEntity<String>> getDownload(@Field("browse_id") int browseId);

    /**
     * The category screen calls this with page 1 and limit 99.
     */
    @GET("app/products")
    Call<BaseEntity<SellEmptyEntity>> sellEmpty(@Query("member_id") String memberId, @Query("product_type") int productType,
                                                @Query("channel") int channel, @Query("page") int page, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("app/detailBrowse")
    Call<BaseEntity<Object>> detailBrowse(@Field("member_id") String memberId, @Field("product_id") int productId, @Field("type") int type);

    @GET("app/channel")
    Call<BaseEntity<String>> channel(@Query("id") String id, @Query("type") String type, @Query("channel") int channel, @Query("platform") int platform);

    /**
     * Called when a product is applied for; the caller stores the reply's id and product_id.
     */
    @FormUrlEncoded
    @POST("app/addBrowse")
    Call<BaseEntity<AddBrowseEntity>> addBrowse(@Field("member_id") String memberId, @Field("cell_phone") String cellPhone,
                                                @Field("product_id") int productId, @Field("type") int type, @Field("channel") int channel,
                                                @Field("product_type") int productType, @Field("source") int source, @Field("detail_page") int detailPage);

    /**
     * The only request here whose parameters travel as a body object rather than as fields or
     * queries.
     */
    @POST("app/roll")
    Call<BaseSuccessEntity<List<RollingEntity>>> getRoll(@Body RollRawEntity rollRawEntity);

    @FormUrlEncoded
    @POST("app/sendCode")
    Call<BaseEntity<String>> sendCode(@Field("phone") String phone);

    /**
     * The login screen passes 393 as channel; a success reply's data is the member id.
     */
    @FormUrlEncoded
    @POST("app/login")
    Call<BaseEntity<String>> login(@Field("phone") String phone, @Field("code") String code, @Field("channel") int channel);

    /**
     * Returns a single product in the same shape as a list item.
     */
    @GET("app/product")
    Call<BaseEntity<SellEmptyEntity.ListBean>> productDetail(@Query("product_id") int productId);

    @FormUrlEncoded
    @POST("app/feedback")
    Call<BaseEntity<String>> feedback(@Field("member_id") String memberId, @Field("content") String content);
}
