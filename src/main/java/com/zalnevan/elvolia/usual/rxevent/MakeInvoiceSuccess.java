/*
 * Final serializable class with no fields; only its type tells one instance apart from others.
 */
package com.zalnevan.elvolia.usual.rxevent;

import java.io.Serializable;

public final class MakeInvoiceSuccess implements Serializable {}
