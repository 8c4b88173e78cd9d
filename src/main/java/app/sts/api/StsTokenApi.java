package app.sts.api;

import c50.f_2;
import c50.s;

import okhttp3.d0_2;

import retrofit2.b_2;

public interface StsTokenApi {

    /**
     * The scenario id fills the path segment; in-play tokens use a separate path.
     */
    @f_2("sts/{sts}")
    b_2<d0_2> getStsToken(@s("sts") String scenarioId);

    @f_2("in-play/sts/{sts}")
    b_2<d0_2> getInPlayStsToken(@s("sts") String scenarioId);

}
