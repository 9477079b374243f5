/*
 * Holds a list of Rule entries, each wrapping one UrlMappingVo. Rule is a non-static inner class,
 * so each one is created through a UrlRules instance.
 */
package com.selretix.vo;

import java.io.Serializable;
import java.util.List;

public class UrlRules implements Serializable {
    private static final long serialVersionUID = -2072992426345341371L;
    /**
     * Null until set, and kept as the caller's own list.
     */
    private List<Rule> rules;

    public List<Rule> getRules() {
        return rules;
    }

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    public class Rule implements Serializable {
        private static final long serialVersionUID = 1106443594581889035L;

        private UrlMappingVo rule;

        public UrlMappingVo getRule() {
            return rule;
        }

        public void setRule(UrlMappingVo rule) {
            this.rule = rule;
        }
    }
}
