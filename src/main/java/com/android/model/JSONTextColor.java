/*
 * Plain holder of a text value and a text id as public strings, each with a matching getter and
 * setter that does no checking.
 */
package com.android.model;

public class JSONTextColor {
    public String textValue;

    public String textId;

    public String getTextValue ()
    {
        return textValue;
    }

    public void setTextValue (String textValue)
    {
        this.textValue = textValue;
    }

    public String getTextId ()
    {
        return textId;
    }

    public void setTextId (String textId)
    {
        this.textId = textId;
    }
}
