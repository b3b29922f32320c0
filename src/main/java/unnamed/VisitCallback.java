/*
 * Retrofit callback for the visit request of SetupVisitJob. On success, a visit with a non-blank
 * hash becomes the static visit token on UdemyAPIRequestInterceptor, is stored in shared
 * preferences and restarts the visit refresh timer. The visitor token and the user country are
 * then saved when present. A failure is only logged.
 */
package unnamed;

import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.Visit;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.job.SetupVisitJob;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VisitCallback implements Callback<Visit>{
    final SetupVisitJob job;

    public VisitCallback(SetupVisitJob job){
        this.job = job;
    }

    @Override
    public void success(Visit visit, Response response){
        handleVisit(visit, response);
    }

    public void handleVisit(Visit visit, Response response){
        // A null visit or a null, empty or whitespace hash changes nothing, including the visitor
        // token and the country, which are only looked at after a valid hash.
        if (visit != null) {
            if (StringUtils.isNotBlank(visit.getHash())) {
                UdemyAPIRequestInterceptor.visitToken = visit.getHash();
                job.application.addToSharedPref(Constants.VISIT_TOKEN_KEY, UdemyAPIRequestInterceptor.visitToken);
                SetupVisitJob.updateVisitRefreshTimer(job.application);
                // A missing visitor or blank visitor hash keeps whatever visitor token was set
                // before.
                if (visit.getVisitor() != null && StringUtils.isNotBlank(visit.getVisitor().getHash())) {
                    UdemyAPIRequestInterceptor.visitorToken = visit.getVisitor().getHash();
                    job.application.addToSharedPref(Constants.VISITOR_TOKEN_KEY, UdemyAPIRequestInterceptor.visitorToken);
                }
                // The country id is saved only when non-blank; otherwise any earlier stored
                // country remains.
                if (visit.getCountry() != null && StringUtils.isNotBlank(visit.getCountry().getId())) {
                    job.application.addToSharedPref(Constants.USER_COUNTRY_KEY, visit.getCountry().getId());
                }
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError){
        // No retry happens here, and the existing tokens and preferences are left as they were.
        L.e(retrofitError);
    }
}
