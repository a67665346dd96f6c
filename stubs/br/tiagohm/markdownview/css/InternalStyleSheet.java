// Stand-in for tiagohm MarkdownView (br.tiagohm.markdownview), written for this app.
// A style sheet written into the page: CSS rules added by selector.
package br.tiagohm.markdownview.css;

import java.util.LinkedHashMap;
import java.util.Map;

public class InternalStyleSheet implements StyleSheet {
    private final Map<String, StringBuilder> rules = new LinkedHashMap<>();

    public void addRule(String selector, String... declarations) {
        StringBuilder rule = rules.get(selector);
        if (rule == null) {
            rule = new StringBuilder();
            rules.put(selector, rule);
        }
        for (String declaration : declarations) {
            rule.append(declaration).append(';');
        }
    }

    @Override
    public String toHTML() {
        StringBuilder css = new StringBuilder("<style>");
        for (Map.Entry<String, StringBuilder> rule : rules.entrySet()) {
            css.append(rule.getKey()).append('{').append(rule.getValue()).append('}');
        }
        return css.append("</style>").toString();
    }
}
