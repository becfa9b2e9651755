package unsw.graphics.scene.flappy;

import java.util.ArrayList;
import java.util.List;

import unsw.graphics.scene.SceneObject;

/**
 * This is the Pipe Generator class. This class is responsible for
 * generating and deleting pipes.
 */
class PipeGenerator {
    private SceneObject myParent;
    
    private List<Pair<Pipe, Pipe>> pipes;
    
    // the number of pipes made 
    private int noPipes;
    
    private static final float GAP = 0.6f;
    private static final float DISTANCE = 0.75f;
    private float lastX;
    
    PipeGenerator(SceneObject parent) {
        myParent = parent;
        pipes = new ArrayList<>();
        noPipes = 0;
        lastX = 0;
    }
    
    /**
     * Reset the PipeGenerator
     */
    public void reset() {
        for (Pair<Pipe, Pipe> p: pipes) {
            p.getFirst().destroy();
            p.getSecond().destroy();
        }
        pipes.clear();
        noPipes = 0;
        // Zeroed counters make the next update generate again from x 0.75.
        lastX = 0;
    }
    
    /**
     * Pipe generation method, called with the current camera position.
     * This method will generate 1 extra pipe pair each time the camera
     * passes another DISTANCE, and deletes the oldest pair when there
     * are more than 3.
     */
    public void update(float cameraPosition) {
        // At most one pair is added per call, each time the camera passes the next multiple of
        // 0.75. The first pair appears as soon as the camera is past 0, at x 0.75.
        if (cameraPosition > noPipes * DISTANCE) {
            noPipes++;
            generate();
            
            // Deleting pipes when there is > 3
            if (pipes.size() > 3) {
                Pair<Pipe, Pipe> first = pipes.remove(0);
                first.getFirst().destroy();
                first.getSecond().destroy();
            }
        }
    }
    
    /**
     * Generate a new pair of the pipe,
     * by randomly making the bottom pipe's height
     * and giving the top pipe the remaining height.
     */
    private void generate() {
        float x = lastX + DISTANCE;
        lastX = x;
        
        // The bottom pipe's body height lies in [0.2, 0.95).
        float height = (float) Math.random() * 0.75f + 0.2f;
        
        Pipe bottom = new Pipe(myParent, height);
        // The two bodies always add up to 1.4. This leaves about 0.451 between the caps for any
        // height: bottom cap top h - 0.926, top cap bottom h - 0.475.
        Pipe top = new Pipe(myParent, 1.4f - height);
        bottom.translate(x, -1.001f);
        top.translate(x, 1);
        // The top pipe is based at y 1 and rotated 180 degrees, so it hangs downward.
        top.rotate(180);
        
        pipes.add(new Pair<>(bottom, top));
    }
    
    /**
     * Returns the pair of pipes at the index specified.
     * The index should be from 0 and below the size() of pipes
     * list.
     */
    public Pair<Pipe, Pipe> getPipe(int index) {
        // An index past the end gives null. A negative index throws from the list.
        return index >= pipes.size() ? null : pipes.get(index);
    }
    
    /**
     * Returns the size of pipes.
     */
    public int getPipesSize() {
        return pipes.size();
    }
}
