/*
 * Retrofit calls returning the raw STS token body, from the regular or in-play path with the id
 * substituted.
 */
package app.sts.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StsTokenApi {

    @GET("sts/{sts}")
    Call<ResponseBody> getStsToken(@Path("sts") String scenarioId);

    @GET("in-play/sts/{sts}")
    Call<ResponseBody> getInPlayStsToken(@Path("sts") String scenarioId);

}
