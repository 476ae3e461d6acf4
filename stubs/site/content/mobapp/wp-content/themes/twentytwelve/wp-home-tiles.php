{
 "Home Tiles": [
  {
   "home-tiles-title": "About",
   "home-tiles-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/tile1.png"
  },
  {
   "home-tiles-title": "Events",
   "home-tiles-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/tile2.png"
  },
  {
   "home-tiles-title": "News",
   "home-tiles-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/tile3.png"
  },
  {
   "home-tiles-title": "Sunday + 1",
   "home-tiles-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/tile4.png"
  },
  {
   "home-tiles-title": "Get Connected",
   "home-tiles-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/tile5.png"
  },
  {
   "home-tiles-title": "Bible Reading",
   "home-tiles-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/tile6.png"
  },
  {
   "home-tiles-title": "Podcast",
   "home-tiles-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/tile7.png"
  },
  {
   "home-tiles-title": "Global",
   "home-tiles-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/tile8.png"
  }
 ]
}
