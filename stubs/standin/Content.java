// Stand-in for the app's backend: a non-JSON answer (file, picture, page) of the stand-in server.
package standin;

class Content {

    final String type;
    final byte[] bytes;

    Content(String type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }
}
