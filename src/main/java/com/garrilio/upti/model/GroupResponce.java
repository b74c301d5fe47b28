/*
 * Group reply holding a status string in ex and a list of children, each with a first name and a
 * sign-in id; under Gson's default naming, each field name, capitals included, is its JSON key.
 */
package com.garrilio.upti.model;

import java.util.List;

public class GroupResponce {
    private String ex;
    private List<Child> Childs;

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public List<Child> getChilds() {
        return Childs;
    }

    public void setChilds(List<Child> Childs) {
        this.Childs = Childs;
    }

    /**
     * A user who registered with this user's referral code.
     */
    public static class Child {
        private String FirstName;
        private String SigninId;

        /**
         * A Child's fields are set only through this constructor, since it has no setters.
         */
        public Child(String FirstName, String SigninId) {
            this.FirstName = FirstName;
            this.SigninId = SigninId;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getSigninId() {
            return SigninId;
        }
    }
}
