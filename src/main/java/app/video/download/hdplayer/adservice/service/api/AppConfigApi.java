package app.video.download.hdplayer.adservice.service.api;

import java.util.List;

import ve.b_2;

import ye.c_2;
import ye.e_2;
import ye.o_2;

/**
 * Remote endpoints keyed by package name, posted as form fields against the base URL given to the
 * service.
 */
public interface AppConfigApi {
    @o_2("/get-app.php")
    @e_2
    b_2<ListModel> getApp(@c_2("pkg_name") String pkg_name);

    @o_2("/get-sponsored-apps.php")
    @e_2
    b_2<List<LocalAdModel>> getSponsoredApps(@c_2("pkg_name") String packageName);
}
