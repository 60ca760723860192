/*
 * Plain holder of three strings: a font name, a text value and a text id. Each field is public and
 * also reachable through a matching getter and setter that does no checking.
 */
package com.android.model;

public class JSONFontData {
    public String fontName;

    public String textValue;

    public String textId;

    public String getFontName ()
    {
        return fontName;
    }

    public void setFontName (String fontName)
    {
        this.fontName = fontName;
    }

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
