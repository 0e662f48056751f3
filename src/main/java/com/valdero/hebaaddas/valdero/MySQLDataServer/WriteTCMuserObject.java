package com.valdero.hebaaddas.valdero.MySQLDataServer;

// Only its type is used (the user_tcm field of MainActivity); nothing calls any member of it.
public class WriteTCMuserObject {
}
