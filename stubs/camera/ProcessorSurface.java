// Stand-in for CameraX internal SessionProcessorSurface: an output surface fed by a session processor.
package camera;

public class ProcessorSurface extends OutputSurface {
    public final int outputConfigId;

    public ProcessorSurface(int outputConfigId) {
        this.outputConfigId = outputConfigId;
    }
}
