package com.libs.cd.blur;

/**
 * Effect settings of one collage piece. A piece keeps its own copy, and the copy travels with
 * the piece when pieces are swapped or reordered.
 */
public class Parameter {

	public Parameter() {
	}

	public Parameter(Parameter other) {
	}

	/**
	 * Called before the piece's bitmap is handed to the effects screen.
	 */
	public void prepare() {
	}
}
