// Stand-in for ffmpeg4android's command validation exception.
package d.k.a;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}
