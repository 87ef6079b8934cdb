/*
 * Builds the proxy-rules JSON array from the context's transport rules and writes it to one fixed
 * path through the ConfigWriter. Rules are grouped by AppUtils.groupByKey, and each group key
 * becomes the type of one entry per FQDN in that group. Each rule that is not type-only then adds
 * an entry of its own type and extras. A closing default entry names the context's type.
 */
package app.vpn;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;

public class ProxyRulesWriter implements ConfigApplier {

	public final Context context;

	public ProxyRulesWriter(final Context context) {
		this.context = context;
	}

	@Override
	public void apply(final ConfigWriter configWriter,
					  final ConfigContext configContext,
					  final CredentialsPayload credentialsPayload) throws JSONException {
		Context context = this.context;
		String type = configContext.name;
		List<TransportRules.Rule> rules = configContext.rules;

		JSONArray array = new JSONArray();
		// Key order of the HashMap is unspecified, so the order of groups in the array is not
		// fixed.
		HashMap rulesMap = (HashMap) AppUtils.groupByKey(rules);
		for (String ruleType : (Set<String>) rulesMap.keySet()) {
			List group = (List) rulesMap.get(ruleType);
			if (group != null) {
				ArrayList<String> fqdns = new ArrayList();
				HashMap<String, Object> extras = new HashMap<>();
				Iterator iterator = group.iterator();
				while (iterator.hasNext()) {
					TransportRules.Rule proxyRule = (TransportRules.Rule) iterator.next();
					List list = proxyRule.getFqdns(context);
					if (list != null) {
						fqdns.addAll(list);
					}
					// Extras of all rules in a group merge into one map, with later rules
					// overwriting earlier ones on the same key, and every FQDN entry gets the full
					// merged set. Example: rule A with fqdns [x] and {p:1}, and rule B with [y]
					// and {p:2}, give entries x and y, both with p=2.
					extras.putAll(proxyRule.getExtras());
				}
				for (String fqdn : fqdns) {
					JSONObject object = new JSONObject();
					object.put("type", ruleType);
					object.put("FQDN", fqdn);
					// Extras are put after type and FQDN, so an extra named "type" or "FQDN"
					// replaces those values.
					for (String key : extras.keySet()) {
						object.put(key, extras.get(key));
					}
					array.put(object);
				}
			}
		}
		// This second pass covers all rules again, including those already expanded above, and
		// adds one entry per non-type-only rule with no FQDN field.
		for (TransportRules.Rule rule : rules) {
			if (!rule.isTypeOnly()) {
				JSONObject object = new JSONObject();
				object.put("type", rule.getType());
				Map<String, Object> ruleExtras = rule.getExtras();
				for (String key : ruleExtras.keySet()) {
					object.put(key, ruleExtras.get(key));
				}
				array.put(object);
			}
		}
		// Always appended last, with default set to 1 and type set to the context name.
		JSONObject object = new JSONObject();
		object.put("default", 1);
		object.put("type", type);
		array.put(object);

		configWriter.write("modules\\viper\\generic-proxy\\proxy-rules", array);
	}
}
