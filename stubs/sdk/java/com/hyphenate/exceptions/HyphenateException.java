// Stand-in for the Hyphenate IM SDK: the checked exception its server calls declare.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
}
