/*
 * Looks up display text by key in data/lang.xml. getInstance creates the single instance lazily,
 * and its constructor loads the zh language. translate answers from that table and falls back to
 * the key itself, so a missing file or a missing entry shows the key.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.io.InputStreamReader;
import java.util.HashMap;

public final class Localization {
  private static Localization instance = null;
  private HashMap translations = new HashMap();
  private String currentLanguage = null;

  /**
   * Finds the language element whose name matches, replaces the whole table with its key and value
   * pairs, and returns true. If no element matches, the table is left untouched and the method
   * returns false. Errors are printed and also give false.
   */
  private boolean loadLanguage(String language) {
    try {
      XmlReader.Element allLanguages = new XmlReader()
          .parse(new InputStreamReader(Gdx.files.internal("data/lang.xml").read(),
              "UTF8"));
      Array<XmlReader.Element> languages = allLanguages.getChildrenByName("language");

      for (int index = 0; index < languages.size; ++index) {
        XmlReader.Element languageElem = languages
            .get(index);
        if (languageElem.getAttribute("name").equals(language)) {
          this.translations.clear();
          Array<XmlReader.Element> strings = languageElem.getChildrenByName("string");

          for (int i = 0; i < strings.size; ++i) {
            XmlReader.Element currentString = strings
                .get(i);
            String key = currentString.getAttribute("key");
            // An escaped pair of line-break tags in a value becomes one newline.
            String value = currentString.getAttribute("value").replace(
                "&lt;br /&gt;&lt;br /&gt;", "\n");
            this.translations.put(key, value);
          }

          return true;
        }
      }
    } catch (Exception e) {
      System.out.println("Error loading languages file data/lang.xml");
      e.printStackTrace();
    }

    return false;
  }

  private Localization() {
    this.loadLanguage("zh");
  }

  public static Localization getInstance() {
    if (instance == null) {
      instance = new Localization();
    }

    return instance;
  }

  public final String translate(String key) {
    if (this.translations != null) {
      String value = (String) this.translations.get(key);
      if (value != null) {
        return value;
      }
    }
    return key;
  }
}
