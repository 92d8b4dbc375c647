/*
 * Mutable holder of a label, value and hint whose setters each return the same instance, so calls
 * can be chained.
 */
package ru.aldera.hivetaxidriverapp.data;

public class Builder
{
    public String label;
    public String value;
    public String hint;

    public Builder setValue(String value) {
           this.value = value;

           return this;
       }

       public Builder setLabel(String label) {
           this.label = label;

           return this;
       }


       public Builder setHint(String hint) {
           this.hint = hint;

           return this;
       }
}
