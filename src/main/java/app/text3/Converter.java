package app.text3;

public interface Converter<I, E> {
    String convertString(String data);

    String convertObject(Object data);

}
