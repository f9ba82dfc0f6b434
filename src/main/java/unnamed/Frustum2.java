/*
 * Culls axis-aligned boxes against six planes stored in rows 0 to 5 of clipMatrix, with
 * coefficients a, b, c, d in columns 0 to 3; a corner counts as behind a plane when a*x + b*y +
 * c*z + d is at most zero.
 */
package unnamed;

public class Frustum2 {
	private EntryList cameraRef;
	public float[] projectionMatrix;
	public float[][] clipMatrix;
	public float[] modelViewMatrix;
	public float[] planeDistances;
	private PlaceholderData2 placeholderData;
	private UnbanPlayerCommand command;

	public Frustum2() {
		this.clipMatrix = new float[16][16];
		this.planeDistances = new float[16];
		this.modelViewMatrix = new float[16];
		this.projectionMatrix = new float[16];
	}

	/**
	 * A box is rejected only when one plane has all eight corners behind it; a box that straddles
	 * planes without lying wholly behind any one of them passes. Example: plane (1, 0, 0, -5)
	 * gives -5 and -1 for a box spanning x 0 to 4, so it is rejected, while x 0 to 6 gives 1 and
	 * passes.
	 */
	public boolean isCubeInFrustum(double minX, double minY, double minZ,
			double maxX, double maxY, double maxZ) {
		for (int plane = 0; plane < 6; ++plane) {
			// Narrowing to float loses precision for large coordinates.
			float x1 = (float) minX;
			float y1 = (float) minY;
			float z1 = (float) minZ;
			float x2 = (float) maxX;
			float y2 = (float) maxY;
			float z2 = (float) maxZ;
			boolean intersects;
			// all eight corners lie behind this plane
			if (this.clipMatrix[plane][0] * x1 + this.clipMatrix[plane][1]
					* y1 + this.clipMatrix[plane][2] * z1
					+ this.clipMatrix[plane][3] <= 0.0F
					&& this.clipMatrix[plane][0] * x2
							+ this.clipMatrix[plane][1] * y1
							+ this.clipMatrix[plane][2] * z1
							+ this.clipMatrix[plane][3] <= 0.0F
					&& this.clipMatrix[plane][0] * x1
							+ this.clipMatrix[plane][1] * y2
							+ this.clipMatrix[plane][2] * z1
							+ this.clipMatrix[plane][3] <= 0.0F
					&& this.clipMatrix[plane][0] * x2
							+ this.clipMatrix[plane][1] * y2
							+ this.clipMatrix[plane][2] * z1
							+ this.clipMatrix[plane][3] <= 0.0F
					&& this.clipMatrix[plane][0] * x1
							+ this.clipMatrix[plane][1] * y1
							+ this.clipMatrix[plane][2] * z2
							+ this.clipMatrix[plane][3] <= 0.0F
					&& this.clipMatrix[plane][0] * x2
							+ this.clipMatrix[plane][1] * y1
							+ this.clipMatrix[plane][2] * z2
							+ this.clipMatrix[plane][3] <= 0.0F
					&& this.clipMatrix[plane][0] * x1
							+ this.clipMatrix[plane][1] * y2
							+ this.clipMatrix[plane][2] * z2
							+ this.clipMatrix[plane][3] <= 0.0F
					&& this.clipMatrix[plane][0] * x2
							+ this.clipMatrix[plane][1] * y2
							+ this.clipMatrix[plane][2] * z2
							+ this.clipMatrix[plane][3] <= 0.0F) {
				intersects = false;
			} else {
				intersects = true;
			}

			if (!intersects) {
				return false;
			}
		}

		return true;
	}
}
