package ru.aldera.hivetaxidriverapp.network;

/**
 * Base of every request's params object; Gson writes the runtime subclass's fields under "params".
 */
public class WSRequest$Params {
}
