// Stand-in for the outside logger type: PaymentBaseApplication only declares a field of it.
package com.winter.util;

public class Logger {
}
