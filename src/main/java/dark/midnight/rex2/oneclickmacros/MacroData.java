/*
 * Plain holder for one macro's name, category, description and content, with a getter and setter
 * for each and no checks. Every field starts null. CreateMacroActivity fills one from the form
 * before SQLStuff writes it, and lookups in the tests go by its name.
 */
package dark.midnight.rex2.oneclickmacros;

/**
 * One macro: a row of the MacroList table.
 */
public class MacroData {
    private String name;
    private String category;
    private String desc;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
