/*
 * Builds the text of one XML tag from a name and attributes appended as key="value". A closed
 * element with attributes prints self-closing, as in <rect x="1"/>. A closed element without
 * attributes prints a closing tag such as </rect>, and an open element prints an opening tag.
 */
package app.sheet.model;

public class XmlElement{
    public String name;
    public boolean closed = true;
    public StringBuilder attributes = new StringBuilder();

    public XmlElement(String name){
        this.name = name;
    }

    public final XmlElement attr(String key, Object value){
        attributes.append(" " + key + "=\"" + value + "\"");
        return this;
    }

    @Override
    public String toString(){
        String result = "";
        String ender = ">";
        if(closed){
            if(attributes.toString().equals("")){
                // Closing tag
                result = "</" + name;
            }else{
                result = "<" + name + attributes.toString();
                ender = "/>";
            }
        }else{
            result = "<" + name + attributes.toString();
        }
        return result + ender;
    }
}
