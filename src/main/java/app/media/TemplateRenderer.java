/*
 * RequestFormatter that gets the request's parameter map, lets the filter act on it, and then
 * renders the template from that same map. prepare does nothing.
 */
package app.media;

import java.util.Map;

public final class TemplateRenderer implements RequestFormatter {
    public final TemplateSource templateSource;
    public final ParamFilter filter;

    public TemplateRenderer(TemplateSource templateSource, ParamFilter filter) {
        this.templateSource = templateSource;
        this.filter = filter;
    }

    @Override
    public final String format(RequestData injectable) {
        final Map data = injectable.params();
        // The filter receives the same map that is later rendered, so any changes it makes to the
        // map appear in the output.
        filter.apply(data);
        return templateSource.render(data);
    }

    @Override
    public final void prepare(RequestData injectable) {
    }

}
