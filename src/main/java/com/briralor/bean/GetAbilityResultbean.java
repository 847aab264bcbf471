/*
 * Serializable record of ability exercises for one month: an id, the month, a summary, and five
 * skill areas (big movement, fine movement, adaptive ability, language ability and
 * diffuse_ability), each text field paired with a matching _pic string. Every field is an Integer
 * or a String, so any value left unset reads as null. Getters and setters pass values straight
 * through with no checks or conversion.
 */
package com.briralor.bean;

import java.io.Serializable;

/**
 *  能力练习
 */
public class GetAbilityResultbean implements Serializable{

    /**
     * Fixed version id, so serialized instances stay readable while the class shape remains
     * compatible.
     */
    private static final long serialVersionUID = 6222120819789230563L;

    /**
     * Boxed, so null means no value was supplied, unlike a primitive that would read 0.
     */
    private Integer id;
    private Integer month;
    private String summary;
    /**
     * Each area's text field is followed by its _pic counterpart; a new area needs both fields
     * plus their four accessors.
     */
    private String big_movement;
    private String big_movement_pic;
    private String fine_movement;
    private String fine_movement_pic;
    private String adaptive_ability;
    private String adaptive_ability_pic;
    private String language_ability;
    private String language_ability_pic;
    /**
     * Last of the five paired areas; its _pic field follows the same pattern as the others.
     */
    private String diffuse_ability;
    private String diffuse_ability_pic;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBig_movement() {
        return big_movement;
    }

    public void setBig_movement(String big_movement) {
        this.big_movement = big_movement;
    }

    public String getBig_movement_pic() {
        return big_movement_pic;
    }

    public void setBig_movement_pic(String big_movement_pic) {
        this.big_movement_pic = big_movement_pic;
    }

    public String getFine_movement() {
        return fine_movement;
    }

    public void setFine_movement(String fine_movement) {
        this.fine_movement = fine_movement;
    }

    public String getFine_movement_pic() {
        return fine_movement_pic;
    }

    public void setFine_movement_pic(String fine_movement_pic) {
        this.fine_movement_pic = fine_movement_pic;
    }

    public String getAdaptive_ability() {
        return adaptive_ability;
    }

    public void setAdaptive_ability(String adaptive_ability) {
        this.adaptive_ability = adaptive_ability;
    }

    public String getAdaptive_ability_pic() {
        return adaptive_ability_pic;
    }

    public void setAdaptive_ability_pic(String adaptive_ability_pic) {
        this.adaptive_ability_pic = adaptive_ability_pic;
    }

    public String getLanguage_ability() {
        return language_ability;
    }

    public void setLanguage_ability(String language_ability) {
        this.language_ability = language_ability;
    }

    public String getLanguage_ability_pic() {
        return language_ability_pic;
    }

    public void setLanguage_ability_pic(String language_ability_pic) {
        this.language_ability_pic = language_ability_pic;
    }

    public String getDiffuse_ability() {
        return diffuse_ability;
    }

    public void setDiffuse_ability(String diffuse_ability) {
        this.diffuse_ability = diffuse_ability;
    }

    public String getDiffuse_ability_pic() {
        return diffuse_ability_pic;
    }

    public void setDiffuse_ability_pic(String diffuse_ability_pic) {
        this.diffuse_ability_pic = diffuse_ability_pic;
    }
}
