package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

import app.vpn.CategoryRule;
import app.vpn.FireshieldCategory;
import app.vpn.StringPair;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the threat-protection settings of a start. */
public class FireshieldSettings {
    private final Builder values;

    FireshieldSettings(Builder values) {
        this.values = values;
    }

    public boolean isEnabled() {
        return values.enabled;
    }

    public StringPair getAlertPage() {
        return values.alertPage;
    }

    public List<String> getServices() {
        return values.services;
    }

    public List<FireshieldCategory> getCategories() {
        return values.categories;
    }

    public List<CategoryRule> getCategoryRules() {
        return values.categoryRules;
    }

    public static class Builder {
        public boolean enabled;
        public StringPair alertPage;
        public final List<String> services = new ArrayList<>();
        public final List<FireshieldCategory> categories = new ArrayList<>();
        public final List<CategoryRule> categoryRules = new ArrayList<>();

        public Builder() {
        }

        public Builder(FireshieldSettings settings) {
            enabled = settings.isEnabled();
            alertPage = settings.getAlertPage();
            services.addAll(settings.getServices());
            categories.addAll(settings.getCategories());
            categoryRules.addAll(settings.getCategoryRules());
        }

        public Builder addService(String service) {
            services.add(service);
            return this;
        }

        public FireshieldSettings build() {
            return new FireshieldSettings(this);
        }
    }
}
