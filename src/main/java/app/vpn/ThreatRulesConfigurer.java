/*
 * Turns the fireshield settings and the raw config string into entries of a VPN config through a
 * ConfigWriter. apply first resolves the effective settings with buildFireshieldSettings, which
 * starts from the current settings or from defaults and then overlays the fireshield object found
 * in the config string. From those settings apply writes the proxy plugin chain. It then writes a
 * categorization object, or null when the settings are disabled. That object is built from a
 * bundled raw resource and filled with services, categories and one merged rules file per
 * category. Last comes the stats window file name.
 */
package app.vpn;

import android.content.Context;
import android.text.TextUtils;

import app.video.download.hdplayer.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreatRulesConfigurer implements ConfigApplier {

    /**
     * context and cacheDirectory are passed to CategoryRule.getFile when each rule's file is
     * resolved.
     */
    public final Context context;
    public final File cacheDirectory;
    public final unified.vpn.sdk.FireshieldConfigReader configReader;
    /**
     * Reads the bundled categorization resource that apply uses as its starting point.
     */
    public final AssetStorage resourceReader;

    public ThreatRulesConfigurer(Context context,
                                 File cacheDirectory,
                                 unified.vpn.sdk.FireshieldConfigReader configReader,
                                 AssetStorage resourceReader) {
        this.context = context;
        this.cacheDirectory = cacheDirectory;
        this.configReader = configReader;
        this.resourceReader = resourceReader;
    }

    @Override
    public void apply(ConfigWriter writer, ConfigContext configContext, CredentialsPayload credentials) throws IOException, JSONException {

        // The effective settings come from the current settings plus the config string; see
        // buildFireshieldSettings for which one takes precedence.
        unified.vpn.sdk.FireshieldSettings.Builder newBuilder =
                buildFireshieldSettings(configContext.fireshieldSettings, configContext.config);
        unified.vpn.sdk.FireshieldSettings finalConfig = newBuilder.build();

        JSONArray plugins = new JSONArray();
        // vpr-rules plugin, with the alert page when one is set
        if (finalConfig.isEnabled()) {
            JSONObject vprRules = new JSONObject();
            vprRules.put("name", "vpr-rules");
            vprRules.put("id", 1);
            StringPair alertPage = finalConfig.getAlertPage();
            // With no alert page, the vpr-rules entry has only name and id.
            if (alertPage != null) {
                JSONObject alertPageField = new JSONObject();
                alertPageField.put("domain", alertPage.first);
                alertPageField.put("path", alertPage.second);
                vprRules.put("alert-page", alertPageField);
            }
            plugins.put(vprRules);
        }
        // generic proxy plugin
        JSONObject gnrprx = new JSONObject();
        gnrprx.put("name", "gnrprx");
        gnrprx.put("id", 2);
        plugins.put(gnrprx);
        // The chain is written whether or not fireshield is enabled: enabled gives [vpr-rules id
        // 1, gnrprx id 2], disabled gives just [gnrprx id 2].
        writer.write("modules\\viper\\generic-proxy\\plugin-chain", plugins);

        JSONObject category;
        // When disabled, the categorization key is written as null rather than skipped.
        if (!finalConfig.isEnabled()) {
            category = null;
        } else {
            // Load the bundled categorization config
            String hydraStr = resourceReader.readRaw(R.raw.hydra_categorization);
            ConfigWriter hydra = new ConfigWriter(hydraStr);

            // Inside this branch the settings are enabled, so this writes 1.
            hydra.write("service-enabled", finalConfig.isEnabled() ? 1L : 0L);

            JSONArray servicesConfig = hydra.getArray("services");
            // Services are appended only when the resource already defines a services array;
            // otherwise they are left out.
            if (servicesConfig != null) {
                for (String service : finalConfig.getServices()) {
                    servicesConfig.put(service);
                }
            }

            List<FireshieldCategory> categories = finalConfig.getCategories();
            JSONArray categoriesConfig = hydra.getArray("categories");
            // update records that the categories array had to be created here, so it must be
            // written into the object; an array that already exists is only appended to.
            boolean update = false;
            if (categoriesConfig == null) {
                update = true;
                categoriesConfig = new JSONArray();
            }
            for (FireshieldCategory c : categories) {
                JSONObject cfg = new JSONObject();
                cfg.put("category", c.getCategory());
                cfg.put("type", c.getType());
                Map<String, Object> config = c.getOptions();
                for (String param : config.keySet()) {
                    cfg.put(param, config.get(param));
                }
                categoriesConfig.put(cfg);
            }
            if (update) {
                hydra.write("categories", categoriesConfig);
            }

            JSONArray rulesConfig = hydra.getArray("category-rules");
            // Rules are emitted only when the resource has a category-rules array.
            if (rulesConfig != null) {
                // Groups rules by category name, keeping their order; e.g. two domain rules for
                // safe and one for unsafe give safe -> [r1, r2] and unsafe -> [r3].
                Map<String, List<CategoryRule>> files = new HashMap<>();
                for (CategoryRule rule : finalConfig.getCategoryRules()) {
                    List<CategoryRule> lists = files.get(rule.getCategory());
                    //noinspection Java8MapApi
                    if (lists == null) {
                        lists = new ArrayList<>();
                    }
                    lists.add(rule);
                    files.put(rule.getCategory(), lists);
                }

                // one merged rules file for each category that has rules
                for (FireshieldCategory cat : categories) {
                    // Iterating the settings' categories rather than the map means rules whose
                    // category is not among them produce no entry, and entries follow category
                    // order.
                    List<CategoryRule> lists = files.get(cat.getCategory());
                    if (lists != null) {
                        LinkedList<File> ruleFiles = new LinkedList<>();
                        for (CategoryRule r : lists) {
                            File f = r.getFile(context, cacheDirectory);
                            // Rules without a file are skipped; in the example above, safe yields
                            // one file merged from r1 and r2 and one entry {category: safe, file:
                            // its absolute path}.
                            if (f != null) {
                                ruleFiles.add(f);
                            }
                        }
                        File merged = FileMerger.mergeFiles("fireshield", ruleFiles);
                        JSONObject ruleConfig = new JSONObject();
                        ruleConfig.put("category", cat.getCategory());
                        ruleConfig.put("file", merged.getAbsolutePath());
                        rulesConfig.put(ruleConfig);
                    }
                }
            }
            // The filled-in resource object becomes the categorization value.
            category = hydra.json;
        }
        writer.write("modules\\viper\\categorization", category);

        // Written after the categorization object, under its path, in both the enabled and the
        // disabled case.
        writer.write("modules\\viper\\categorization\\scanned-conns-stats\\slide-wnd-file", "scanned_connections");
    }

    /**
     * Builds settings in two layers: a base (the current settings if enabled, else defaults), then
     * overrides from the config string when it holds a fireshield object. A null, unparsable or
     * non-object config leaves the base unchanged.
     */
    private static unified.vpn.sdk.FireshieldSettings.Builder buildFireshieldSettings(
            unified.vpn.sdk.FireshieldSettings currentSettings,
            String configStr) {

        unified.vpn.sdk.FireshieldSettings.Builder b;
        if (currentSettings != null && currentSettings.isEnabled()) {
            // keep the current settings while they are enabled
            b = new unified.vpn.sdk.FireshieldSettings.Builder(currentSettings);
        } else {
            // defaults: enabled, ip and bitdefender services, safe and unsafe through the proxy peer
            b = new unified.vpn.sdk.FireshieldSettings.Builder();
            b.enabled = true;
            // Each default is added only if the fresh builder does not already hold it, so
            // duplicates are avoided.
            if (!b.services.contains("ip")) {
                b.services.add("ip");
            }
            if (!b.services.contains("bitdefender")) {
                b.services.add("bitdefender");
            }
            HashMap<String, Object> safeConfig = new HashMap<>();
            FireshieldCategory safe = new FireshieldCategory("safe", "proxy_peer", safeConfig);
            if (!b.categories.contains(safe)) {
                b.categories.add(safe);
            }
            HashMap<String, Object> unsafeConfig = new HashMap<>();
            FireshieldCategory unsafe = new FireshieldCategory("unsafe", "proxy_peer", unsafeConfig);
            if (!b.categories.contains(unsafe)) {
                b.categories.add(unsafe);
            }
        }

        /* parse new config */
        unified.vpn.sdk.FireshieldConfigReader.Config cfg = null;
        if (configStr != null) {
            try {
                Object fireshield = new ConfigWriter(configStr).get("fireshield");
                if (fireshield instanceof JSONObject) {
                    cfg = new unified.vpn.sdk.FireshieldConfigReader.Config((JSONObject) fireshield);
                }
            } catch (Throwable e) {
                // Any failure reading the config is logged and treated as having no fireshield
                // config, so the base settings are returned.
                unified.vpn.sdk.FireshieldConfigReader.LOGGER.error(e, "");
                cfg = null;
            }
        }

        // Once a fireshield object is present, its enabled value wins, and a missing enabled key
        // reads as false, turning fireshield off.
        if (cfg != null) {
            /* Apply enabled flag */
            b.enabled = cfg.json.optBoolean("enabled");

            /* Apply alert-page config */
            JSONObject ap = cfg.json.optJSONObject("alert_page");
            StringPair alertPage = null;
            if (ap != null) {
                String domain = ap.optString("domain");
                String path = ap.optString("path");
                // An alert page needs both a non-empty domain and a non-empty path; otherwise
                // alertPage becomes null, clearing any page carried over from the base.
                if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(path)) {
                    alertPage = new StringPair(domain, path);
                }
            }
            b.alertPage = alertPage;

            /* Apply service list */
            if (cfg.getServices().size() > 0) {
                // A non-empty service list replaces the base services entirely; an empty one keeps
                // them.
                b.services.clear();
                for (String r : cfg.getServices()) {
                    b.addService(r);
                }
            }

            /* Apply new categories settings */
            LinkedList<FireshieldCategory> newCategories = new LinkedList<>();
            JSONArray cats = cfg.json.optJSONArray("categories");
            // Entries lacking a name or type, or with a type outside the five accepted ones, are
            // dropped.
            for (int i = 0; cats != null && i < cats.length(); i++) {
                JSONObject catConfig = cats.optJSONObject(i);
                String catName = catConfig.optString("category");
                String catType = catConfig.optString("type");
                if (TextUtils.isEmpty(catName) || TextUtils.isEmpty(catType)) {
                    continue;
                }

                // Skip unknown type
                if (!"block_dns".equals(catType) && !"block_alert_page".equals(catType)
                        && !"bypass".equals(catType) && !"proxy_peer".equals(catType) && !"vpn".equals(catType)) {
                    continue;
                }

                Map<String, Object> config = new HashMap<>();
                if (catType.equals("block_dns")) {
                    // blocked lookups answer with 127.0.0.1
                    config.put("dst-ip", "127.0.0.1");
                }
                FireshieldCategory category = new FireshieldCategory(catName, catType, config);
                newCategories.add(category);
            }
            for (FireshieldCategory category : newCategories) {
                boolean found = false;
                for (int i = 0; i < b.categories.size(); i++) {
                    if (b.categories.get(i).getCategory().equals(category.getCategory())) {
                        b.categories.set(i, category);
                        found = true;
                    }
                }
                if (!found) {
                    b.categories.add(category);
                }
            }

            /* Apply new domain lists */
            LinkedList<CategoryRule> domainRules = new LinkedList<>();
            JSONObject domainLists = cfg.json.optJSONObject("domains");
            if (domainLists != null) {
                Iterator<String> categoryNames = domainLists.keys();
                while (categoryNames.hasNext()) {
                    String categoryName = categoryNames.next();
                    // Each key of domains names a category; non-array values and empty arrays add
                    // no rule.
                    JSONArray domainArray = domainLists.optJSONArray(categoryName);
                    LinkedList<String> domains = new LinkedList<>();
                    for (int i = 0; domainArray != null && i < domainArray.length(); i++) {
                        domains.add(domainArray.optString(i));
                    }
                    if (!domains.isEmpty()) {
                        domainRules.add(new CategoryRule.DomainList(categoryName, domains));
                    }
                }
            }
            // Domain rules are added after any rules the base already has, not in place of them.
            for (CategoryRule rule : domainRules) {
                b.categoryRules.add(rule);
            }
        }

        return b;
    }
}
