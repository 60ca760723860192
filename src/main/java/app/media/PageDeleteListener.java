/*
 * Callback interface with one method taking a boxed Boolean flag, which may be null.
 */
package app.media;

public interface PageDeleteListener {

    void deletePage(Boolean delete);
}
