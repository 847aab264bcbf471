/*
 * Pairs the inherited result code and message with one GetAbilityResultbean, which holds the
 * ability practice result.
 */
package com.briralor.bean;

/**
 * 能力练习
 */
public class GetAbilitybean extends BaseBean {

    private GetAbilityResultbean result;

    public GetAbilityResultbean getResult() {
        return result;
    }

    public void setResult(GetAbilityResultbean result) {
        this.result = result;
    }
}
