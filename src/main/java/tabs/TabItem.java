/*
 * Immutable tab snapshot whose constructor takes the url before the title.
 */
package tabs;

public final class TabItem
{

    public final long id;
    public final String title;
    public final String url;

    public TabItem(long l, String s, String s1)
    {
        id = l;
        url = s;
        title = s1;
    }
}
