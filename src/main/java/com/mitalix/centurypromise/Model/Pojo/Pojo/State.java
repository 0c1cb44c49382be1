/*
 * Pairs a state's id with its name as a mutable bean. The Integer id reads null until setStateId
 * is called.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

public class State {
    Integer stateId;
    String stateName;

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
