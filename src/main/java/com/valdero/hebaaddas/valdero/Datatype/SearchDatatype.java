/*
 * Holds a mutable title and variable string pair. Each setter stores its argument and also returns
 * it, so a call can be used inline as an expression.
 */
package com.valdero.hebaaddas.valdero.Datatype;

public class SearchDatatype {
    private String mTitle, mVariable;

    public SearchDatatype(String title, String variable) {
        mTitle = title;
        mVariable = variable;
    }

    public String getTitle() {
        return mTitle;
    }

    public String setTitle(String title) {
        mTitle = title;
        return title;
    }

    public String setVariable(String variable) {
        mVariable = variable;
        return variable;
    }

    public String getVariable() {
        return mVariable;
    }
}
